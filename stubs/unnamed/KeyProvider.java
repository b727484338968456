// Replacement for the program's copy of Guava's Supplier: hands out a value, e.g. a fresh
// collection for each new key of a multimap.
package unnamed;

public interface KeyProvider {
    Object get();
}
