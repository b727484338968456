// Replacement for the program's copy of Firebase's LibraryVersion: a library name and its version,
// joined as "name/version" in the user agent.
package unnamed;

public final class KeyValuePair {
    public final String key;
    public final String value;

    public KeyValuePair(String key, String value) {
        if (key == null) {
            throw new NullPointerException("Null libraryName");
        }
        if (value == null) {
            throw new NullPointerException("Null version");
        }
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof KeyValuePair)) {
            return false;
        }
        KeyValuePair pair = (KeyValuePair) other;
        return key.equals(pair.key) && value.equals(pair.value);
    }

    @Override
    public int hashCode() {
        return key.hashCode() * 31 + value.hashCode();
    }

    @Override
    public String toString() {
        // This stub prints KeyValuePair{key=…, value=…}, unlike Firebase's
        // LibraryVersion{libraryName=…, version=…}.
        return "KeyValuePair{key=" + key + ", value=" + value + "}";
    }
}
