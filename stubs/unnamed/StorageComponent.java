// Plain stand-in for a product of Play Core's component (SharedHelper(ComponentBuilder)), which
// nothing in the program builds: the storage-bound component over the asset pack storage.
package unnamed;

public final class StorageComponent {
    public StorageComponent(AssetStorage storage) {
    }
}
