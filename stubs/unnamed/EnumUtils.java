// Replacement for a shrinker switch map over the crash vendor's delivery status: the switch
// position (0 delivered, 1 keep for a retry, 2 drop) of a status number (1 to 3).
package unnamed;

public final class EnumUtils {
    private EnumUtils() {
    }

    public static int ordinalOf(int deliveryStatus) {
        return deliveryStatus - 1;
    }
}
