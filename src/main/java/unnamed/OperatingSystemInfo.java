/*
 * Immutable description of an operating system, made of a platform code, version, build version
 * and jailbroken flag. It compares field by field, hashes the same four fields and renders them in
 * toString.
 */
package unnamed;

public final class OperatingSystemInfo extends OperatingSystemBase {
   public final int platform;
   public final String version;
   public final String buildVersion;
   public final boolean jailbroken;

   public OperatingSystemInfo(int platform, String version, String buildVersion, boolean jailbroken) {
      this.platform = platform;
      this.version = version;
      this.buildVersion = buildVersion;
      this.jailbroken = jailbroken;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         boolean result;
         if (other instanceof OperatingSystemBase) {
            OperatingSystemBase base = (OperatingSystemBase)other;
            int otherPlatform = ((OperatingSystemInfo)base).platform;
            // The platform int is compared first and returns early before any string compare.
            if (this.platform != otherPlatform) {
               return false;
            }

            OperatingSystemInfo info = (OperatingSystemInfo)base;
            // equals is called on this object's strings, so version and buildVersion must be
            // non-null here; a null on the other side simply gives false.
            if (this.version.equals(info.version) && this.buildVersion.equals(info.buildVersion) && this.jailbroken == info.jailbroken) {
               result = true;
            } else {
               result = false;
            }
         } else {
            result = false;
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      int platformHash = this.platform;
      int versionHash = this.version.hashCode();
      int buildVersionHash = this.buildVersion.hashCode();
      int jailbrokenHash;
      // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
      if (this.jailbroken) {
         jailbrokenHash = 1231;
      } else {
         jailbrokenHash = 1237;
      }

      // Each field is folded in declaration order with the 1000003 multiplier; platform 1, for
      // example, starts as 1 ^ 1000003 = 1000002 before the version hash is mixed in.
      return (((platformHash ^ 1000003) * 1000003 ^ versionHash) * 1000003 ^ buildVersionHash) * 1000003 ^ jailbrokenHash;
   }

   @Override
   public String toString() {
      return "OperatingSystem{platform=" + this.platform + ", version=" + this.version + ", buildVersion=" + this.buildVersion + ", jailbroken=" + this.jailbroken + "}";
   }
}
