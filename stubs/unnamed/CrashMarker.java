// Plain stand-in for the crash reporter's marker file: a file of the given name in the store's
// directory that tells whether the last run ended in a crash.
package unnamed;

public final class CrashMarker {
    public final String name;
    public final FileStore fileStore;

    public CrashMarker(String name, FileStore fileStore) {
        this.name = name;
        this.fileStore = fileStore;
    }
}
