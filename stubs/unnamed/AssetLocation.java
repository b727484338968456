// Replacement for Play Core's AssetPackLocation of an installed pack: the pack folder and its
// assets folder.
package unnamed;

public final class AssetLocation {
    public final String path;
    public final String assetsPath;

    public AssetLocation(String path, String assetsPath) {
        this.path = path;
        this.assetsPath = assetsPath;
    }
}
