/*
 * Value holding a uri, fid, refresh token, auth token and int response code, compared and hashed
 * field by field. A response code of 0 means no code: it equals only another 0 and adds nothing to
 * the hash, while nonzero codes go through CommonUtils.enumEquals and enumHashCode. toString
 * prints the code through MessageHelper.configStatusName.
 */
package unnamed;

public final class InstallationResponse {
    public final String uri;
    public final String fid;
    public final String refreshToken;
    public final TokenResult authToken;
    public final int responseCode;

    public InstallationResponse(String str, String str2, String str3, TokenResult token, int i) {
        this.uri = str;
        this.fid = str2;
        this.refreshToken = str3;
        this.authToken = token;
        this.responseCode = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstallationResponse) {
            InstallationResponse other = (InstallationResponse) obj;
            String str = this.uri;
            // Each of the four reference fields matches when both sides are null or equal by
            // equals; the first mismatch falls through to false.
            if (str != null ? str.equals(other.uri) : other.uri == null) {
                String str2 = this.fid;
                if (str2 != null ? str2.equals(other.fid) : other.fid == null) {
                    String str3 = this.refreshToken;
                    if (str3 != null ? str3.equals(other.refreshToken) : other.refreshToken == null) {
                        TokenResult token = this.authToken;
                        if (token != null ? token.equals(other.authToken) : other.authToken == null) {
                            int i = this.responseCode;
                            int i2 = other.responseCode;
                            // A code of 0 here matches only a 0 on the other side; any other code
                            // is compared by enumEquals.
                            if (i == 0) {
                                if (i2 == 0) {
                                    return true;
                                }
                            } else if (CommonUtils.enumEquals(i, i2)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.uri;
        int i = 0;
        // Each field's hash is xored in and then multiplied by 1000003, wrapping on int overflow;
        // a null field adds 0, so a null uri leaves 1000003 * 1000003 before fid is mixed in.
        int hashCode = ((str == null ? 0 : str.hashCode()) ^ 1000003) * 1000003;
        String str2 = this.fid;
        int hashCode2 = (hashCode ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
        String str3 = this.refreshToken;
        int hashCode3 = (hashCode2 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003;
        TokenResult token = this.authToken;
        int hashCode4 = (hashCode3 ^ (token == null ? 0 : token.hashCode())) * 1000003;
        int i2 = this.responseCode;

        // The code is the last term and is xored in without a further multiply.
        if (i2 != 0) {
            i = CommonUtils.enumHashCode(i2);
        }
        return hashCode4 ^ i;
    }

    @Override
    public final String toString() {
        return "InstallationResponse{uri=" + this.uri + ", fid=" + this.fid + ", refreshToken=" + this.refreshToken + ", authToken=" + this.authToken + ", responseCode=" + MessageHelper.configStatusName(this.responseCode) + "}";
    }
}
