/*
 * Value that pairs an unmodifiable list of files with an org id that may be null, and bases
 * equality, hashing and text on both fields.
 */
package unnamed;

public final class FilesPayload extends BaseFilesPayload {
    public final UnmodifiableList files;
    public final String orgId;

    public FilesPayload(UnmodifiableList list, String str) {
        this.files = list;
        this.orgId = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any BaseFilesPayload passes this check and is then cast to FilesPayload.
        if (obj instanceof BaseFilesPayload) {
            FilesPayload filesPayload = (FilesPayload) ((BaseFilesPayload) obj);
            // The lists are compared through this list's delegate; org ids match when both are
            // null or when they are equal by equals.
            if (this.files.delegate.equals(filesPayload.files)) {
                String str = this.orgId;
                String otherOrgId = filesPayload.orgId;
                boolean z = true;
                if (str != null) {
                    z = str.equals(otherOrgId);
                } else if (otherOrgId != null) {
                    z = false;
                }
                if (z) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the 1000003 multiply-and-xor scheme; the "^ 0" leaves the value unchanged, and a
        // null orgId adds 0.
        int hashCode = this.files.delegate.hashCode() ^ 1000003;
        String str = this.orgId;
        return ((hashCode * 1000003) ^ 0) ^ (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return CommonUtils.concat(new StringBuilder("FilesPayload{files=").append(this.files).append(", orgId="), this.orgId, "}");
    }
}
