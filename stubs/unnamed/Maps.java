// Replacement for Kotlin stdlib's hashMapOf(pair): a mutable HashMap holding one entry.
package unnamed;

import java.util.HashMap;

public final class Maps {
    private Maps() {
    }

    public static HashMap hashMapOf(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
