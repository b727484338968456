/*
 * Holds one installation's stored state as an immutable value: an id, registration status, auth
 * and refresh tokens, token lifetime, creation time and an error message. toBuilder copies all
 * seven fields into an InstallationEntryBuilder, so a changed copy can be built without touching
 * this entry. equals, hashCode and toString likewise cover all seven fields.
 */
package unnamed;

public final class PersistedInstallationEntry {
    public static final int DEFAULT_REGISTRATION_STATUS;

    public final String firebaseInstallationId;
    public final int registrationStatus;
    public final String authToken;
    public final String refreshToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    static {
        DEFAULT_REGISTRATION_STATUS = 0;
        InstallationEntryBuilder builder = new InstallationEntryBuilder();
        builder.tokenCreationEpochInSecs = 0L;
        builder.setRegistrationStatus(1);
        builder.expiresInSecs = 0L;
        builder.build();
    }

    public PersistedInstallationEntry(
            String firebaseInstallationId,
            int registrationStatus,
            String authToken,
            String refreshToken,
            long expiresInSecs,
            long tokenCreationEpochInSecs,
            String fisError) {
        this.firebaseInstallationId = firebaseInstallationId;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }

    public final InstallationEntryBuilder toBuilder() {
        InstallationEntryBuilder builder = new InstallationEntryBuilder();
        builder.firebaseInstallationId = this.firebaseInstallationId;
        builder.registrationStatus = this.registrationStatus;
        builder.authToken = this.authToken;
        builder.refreshToken = this.refreshToken;
        builder.expiresInSecs = this.expiresInSecs;
        builder.tokenCreationEpochInSecs = this.tokenCreationEpochInSecs;
        builder.fisError = this.fisError;
        return builder;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity is a shortcut; otherwise every field must match, with two nulls counting as
        // equal and registrationStatus compared through AztecEncoder.sameInt.
        if (other == this) {
            return true;
        }
        // instanceof also rejects null.
        if (!(other instanceof PersistedInstallationEntry)) {
            return false;
        }
        PersistedInstallationEntry that = (PersistedInstallationEntry) other;
        if ((this.firebaseInstallationId == null ? that.firebaseInstallationId != null : !this.firebaseInstallationId.equals(that.firebaseInstallationId))
                || !AztecEncoder.sameInt(this.registrationStatus, that.registrationStatus)
                || (this.authToken == null ? that.authToken != null : !this.authToken.equals(that.authToken))
                || (this.refreshToken == null ? that.refreshToken != null : !this.refreshToken.equals(that.refreshToken))
                || this.expiresInSecs != that.expiresInSecs
                || this.tokenCreationEpochInSecs != that.tokenCreationEpochInSecs
                || (this.fisError == null ? that.fisError != null : !this.fisError.equals(that.fisError))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the id hash XOR 1000003. For status, auth token, refresh token, expiry and
        // creation time in turn, the running value is multiplied by 1000003 and XORed with the
        // field's hash, then multiplied once more before XORing in the error hash. A null field
        // hashes to 0, and a long is folded by XORing its high and low halves, so 5 gives 5 and
        // 2^32 gives 1. Equal entries therefore hash equally.
        return (this.fisError == null ? 0 : this.fisError.hashCode()) ^ ((((((((this.firebaseInstallationId == null ? 0 : this.firebaseInstallationId.hashCode()) ^ 1000003) * 1000003
                ^ AztecEncoder.hashOf(this.registrationStatus)) * 1000003
                ^ (this.authToken == null ? 0 : this.authToken.hashCode())) * 1000003
                ^ (this.refreshToken == null ? 0 : this.refreshToken.hashCode())) * 1000003
                ^ (int) (this.expiresInSecs ^ (this.expiresInSecs >>> 32))) * 1000003
                ^ (int) (this.tokenCreationEpochInSecs ^ (this.tokenCreationEpochInSecs >>> 32))) * 1000003);
    }

    @Override
    public final String toString() {
        // Status is printed through MapUtils.statusName rather than as a raw int, and
        // AztecEncoder.appendAndBuild appends the error text and the closing brace.
        StringBuilder buf = new StringBuilder("PersistedInstallationEntry{");
        buf.append("firebaseInstallationId=");
        buf.append(this.firebaseInstallationId);
        buf.append(", registrationStatus=");
        buf.append(MapUtils.statusName(this.registrationStatus));
        buf.append(", authToken=");
        buf.append(this.authToken);
        buf.append(", refreshToken=");
        buf.append(this.refreshToken);
        buf.append(", expiresInSecs=");
        buf.append(this.expiresInSecs);
        buf.append(", tokenCreationEpochInSecs=");
        buf.append(this.tokenCreationEpochInSecs);
        buf.append(", fisError=");
        return AztecEncoder.appendAndBuild(buf, this.fisError, "}");
    }

}
