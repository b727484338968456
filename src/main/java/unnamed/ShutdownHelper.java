/*
 * Static helper that calls a() on the given AppLovin SDK object.
 */
package unnamed;

public abstract class ShutdownHelper {
    public static void shutdown(com.applovin.impl.sdk.utils.n instance) {
        instance.a();
    }
}
