/*
 * Immutable snapshot of battery level and velocity, proximity, orientation, RAM and disk use. It
 * has field-wise equals, a matching hashCode and a Device{...} string form.
 */
package unnamed;

public final class DeviceInfo2 extends DeviceInfoBase {

    public final Double batteryLevel;
    public final int batteryVelocity;
    public final boolean proximityOn;
    public final int orientation;
    public final long ramUsed;
    public final long diskUsed;

    public DeviceInfo2(Double batteryLevel, int batteryVelocity, boolean proximityOn, int orientation, long ramUsed, long diskUsed) {
        this.batteryLevel = batteryLevel;
        this.batteryVelocity = batteryVelocity;
        this.proximityOn = proximityOn;
        this.orientation = orientation;
        this.ramUsed = ramUsed;
        this.diskUsed = diskUsed;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any DeviceInfoBase passes this test and is then cast to DeviceInfo2 for every field, so
        // the other object must be a DeviceInfo2.
        if (o instanceof DeviceInfoBase) {
            DeviceInfoBase deviceInfo = (DeviceInfoBase) o;
            Double d = this.batteryLevel;
            // batteryLevel uses Double.equals. Under it NaN equals NaN and 0.0 differs from -0.0,
            // unlike with ==.
            if ((d == null ? ((DeviceInfo2) deviceInfo).batteryLevel == null : d.equals(((DeviceInfo2) deviceInfo).batteryLevel)) && this.batteryVelocity == ((DeviceInfo2) deviceInfo).batteryVelocity && this.proximityOn == ((DeviceInfo2) deviceInfo).proximityOn && this.orientation == ((DeviceInfo2) deviceInfo).orientation && this.ramUsed == ((DeviceInfo2) deviceInfo).ramUsed && this.diskUsed == ((DeviceInfo2) deviceInfo).diskUsed) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        Double d = this.batteryLevel;
        // Booleans hash as 1231 for true and 1237 for false, matching Boolean.hashCode. A null
        // batteryLevel starts the fold from (0 ^ 1000003) * 1000003.
        int hashCode = (((((((d == null ? 0 : d.hashCode()) ^ 1000003) * 1000003) ^ this.batteryVelocity) * 1000003) ^ (this.proximityOn ? 1231 : 1237)) * 1000003) ^ this.orientation;
        long ram = this.ramUsed;
        long disk = this.diskUsed;
        // Longs fold to int as value ^ (value >>> 32), matching Long.hashCode. A ramUsed of
        // 5000000000 (0x12A05F200) gives 0x2A05F200 ^ 0x1 = 0x2A05F201.
        return (((hashCode * 1000003) ^ ((int) (ram ^ (ram >>> 32)))) * 1000003) ^ ((int) (disk ^ (disk >>> 32)));
    }

    @Override
    public String toString() {
        // diskUsed and the closing brace are passed to MapUtils.appendTail to finish the string.
        return MapUtils.appendTail(new StringBuilder("Device{batteryLevel=").append(this.batteryLevel).append(", batteryVelocity=").append(this.batteryVelocity).append(", proximityOn=").append(this.proximityOn).append(", orientation=").append(this.orientation).append(", ramUsed=").append(this.ramUsed).append(", diskUsed="), this.diskUsed, "}");
    }
}
