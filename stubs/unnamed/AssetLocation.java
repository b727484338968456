// Replacement for Play Core's AssetPackLocation of an installed pack, made from the pack folder and
// its assets folder; nothing reads them back.
package unnamed;

public final class AssetLocation {
    public AssetLocation(String path, String assetsPath) {
    }
}
