/*
 * Immutable group of app, OS and device data, with equality, hashing and text built from all three
 * parts.
 */
package unnamed;

public final class StaticSessionData {
  public final AppData appData;
  public final OsData osData;
  public final DeviceData deviceData;

  public StaticSessionData(AppData appData, OsData osData, DeviceData deviceData) {
    this.appData = appData;
    this.osData = osData;
    this.deviceData = deviceData;
  }

  @Override
  public final boolean equals(Object other) {
    if(other == this) {
      return true;
    } else if(!(other instanceof StaticSessionData)) {
      return false;
    } else {
      StaticSessionData data = (StaticSessionData)other;
      // All three fields must be non-null on this side, since equals is called on each.
      if(this.appData.equals(((StaticSessionData)other).appData) && this.osData.equals(data.osData) && this.deviceData.equals(data.deviceData)) {
        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public final int hashCode() {
    int appHash = this.appData.hashCode();
    int osHash = this.osData.hashCode();
    // Uses the same 1000003 multiply-and-XOR chain over the three parts, so objects equal under
    // equals get equal hashes.
    return ((appHash ^ 1000003) * 1000003 ^ osHash) * 1000003 ^ this.deviceData.hashCode();
  }

  @Override
  public final String toString() {
    return "StaticSessionData{appData=" + this.appData + ", osData=" + this.osData + ", deviceData=" + this.deviceData + "}";
  }
}
