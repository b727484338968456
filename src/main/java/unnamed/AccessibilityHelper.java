/*
 * Picks one reflection-access strategy at class load, by Java major version below 9 or not, shared
 * through IMPL.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public abstract class AccessibilityHelper {
    public static final AccessibilityHelper IMPL;

    static {
        IMPL = RuntimeVersion.majorVersion < 9 ? new LegacyReflectionAccess() : new ModernReflectionAccess();
    }

    public abstract void makeAccessible(AccessibleObject object);
}
