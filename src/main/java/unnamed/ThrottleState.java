/*
 * Holds an owner and a list of items, plus one static start time set when the class loads and
 * shared by all instances.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;

public final class ThrottleState {
    public static Date startTime = new Date();
    public final com.onesignal.o owner;
    public final ArrayList items;

    public ThrottleState(com.onesignal.o owner) {
        this.items = new ArrayList();
        this.owner = owner;
    }

    public static boolean isNearlyEqual(double a, double b) {
        // Values within 0.3 count as equal: 1.0 and 1.25 match, 1.0 and 1.4 do not.
        return Math.abs(a - b) < 0.3d;
    }
}
