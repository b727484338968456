/*
 * Immutable description of an application built from six strings, with value equality over all of
 * them. identifier and version must be non-null because equals and hashCode call methods on them
 * directly, while the other four may be null and are compared null-safely, with null hashing as 0.
 * hashCode folds the fields in the same order equals checks them, xoring each field hash into the
 * running value and multiplying by 1000003, so equal objects get equal hashes. toString prints the
 * same fields plus a fixed organization=null entry.
 */
package unnamed;

public final class ApplicationInfo2 extends AppDescriptor {
    public final String developmentPlatform;
    public final String developmentPlatformVersion;
    public final String displayVersion;
    public final String identifier;
    public final String installationUuid;
    public final String version;

    /**
     * Arguments map by position to identifier, version, displayVersion, installationUuid,
     * developmentPlatform and developmentPlatformVersion, which is not the order the fields are
     * declared in.
     */
    public ApplicationInfo2(String str, String str2, String str3, String str4, String str5, String str6) {
        this.identifier = str;
        this.version = str2;
        this.displayVersion = str3;
        this.installationUuid = str4;
        this.developmentPlatform = str5;
        this.developmentPlatformVersion = str6;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AppDescriptor)) {
            return false;
        }
        ApplicationInfo2 applicationInfo2 = (ApplicationInfo2) ((AppDescriptor) obj);
        if (this.identifier.equals(applicationInfo2.identifier) && this.version.equals(applicationInfo2.version)) {
            String str = applicationInfo2.displayVersion;
            String str2 = this.displayVersion;
            // Each optional field matches when both sides are null or when this side's value
            // equals the other's; two objects with null displayVersion match on it, but null
            // against "1.0" does not.
            if (str2 != null ? str2.equals(str) : str == null) {
                String str3 = applicationInfo2.installationUuid;
                String str4 = this.installationUuid;
                if (str4 != null ? str4.equals(str3) : str3 == null) {
                    String str5 = applicationInfo2.developmentPlatform;
                    String str6 = this.developmentPlatform;
                    if (str6 != null ? str6.equals(str5) : str5 == null) {
                        String str7 = applicationInfo2.developmentPlatformVersion;
                        String str8 = this.developmentPlatformVersion;
                        // The last field's comparison decides the result, since every earlier
                        // field has already matched by this point.
                        return str8 != null ? str8.equals(str7) : str7 == null;
                    }
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        int hashCode = (((this.identifier.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003;
        String str = this.displayVersion;
        int i = 0;
        // -721379959 is 1000003 squared, folding in the always-null organization.
        int hashCode2 = (((hashCode ^ (str == null ? 0 : str.hashCode())) * -721379959) ^ (this.installationUuid == null ? 0 : this.installationUuid.hashCode())) * 1000003;
        String str2 = this.developmentPlatform;
        int hashCode3 = (hashCode2 ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
        String str3 = this.developmentPlatformVersion;
        // A null developmentPlatformVersion leaves i at 0, the same treatment the other nullable
        // fields get inline.
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode3 ^ i;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Application{identifier=");
        sb.append(this.identifier);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", displayVersion=");
        sb.append(this.displayVersion);
        // The organization entry is written as literal text, since the class has no field for it.
        sb.append(", organization=null, installationUuid=");
        sb.append(this.installationUuid);
        sb.append(", developmentPlatform=");
        sb.append(this.developmentPlatform);
        sb.append(", developmentPlatformVersion=");
        return StringHelper.finish(sb, this.developmentPlatformVersion, "}");
    }
}
