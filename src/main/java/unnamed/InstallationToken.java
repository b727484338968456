/*
 * An immutable value pairing a token string with its expiration and creation timestamps, with
 * field-by-field equality, a matching hash and a readable form.
 */
package unnamed;

public final class InstallationToken {

    public final long creationTimestamp;
    public final long expirationTimestamp;
    public final String token;

    public InstallationToken(String token, long expirationTimestamp, long creationTimestamp) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InstallationTokenResult{token=");
        sb.append(this.token);
        sb.append(", tokenExpirationTimestamp=");
        sb.append(this.expirationTimestamp);
        sb.append(", tokenCreationTimestamp=");
        return MapUtils.appendAndBuild(sb, this.creationTimestamp, "}");
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InstallationToken) {
            InstallationToken other = (InstallationToken) o;
            // All three fields must match. The token is compared with equals, so a null token here
            // throws NullPointerException.
            return this.token.equals(other.token) && this.expirationTimestamp == other.expirationTimestamp && this.creationTimestamp == other.creationTimestamp;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step xors in a field and multiplies by 1000003. A long is first folded to an int by
        // xoring its high and low halves, e.g. 0x100000002 folds to 3.
        int hash = (this.token.hashCode() ^ 1000003) * 1000003;
        long expirationTimestamp = this.expirationTimestamp;
        int fingerprint = (hash ^ ((int) (expirationTimestamp ^ (expirationTimestamp >>> 32)))) * 1000003;
        long creationTimestamp = this.creationTimestamp;
        return fingerprint ^ ((int) (creationTimestamp >>> 32 ^ creationTimestamp));
    }
}
