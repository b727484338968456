/*
 * Two static hooks that take a player item and a flag; both bodies are empty, so calls have no
 * effect.
 */
package unnamed;

public abstract class FeatureToggles {
    public static void enableFeature(com.applovin.exoplayer2.q.a item, boolean z) {
    }

    public static void disableFeature(com.applovin.exoplayer2.q.a item, boolean z) {
    }
}
