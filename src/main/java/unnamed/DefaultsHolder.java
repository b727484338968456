/*
 * Extends KeyedItem and adds only the constant NONE, equal to 0.
 */
package unnamed;

public interface DefaultsHolder extends KeyedItem {
    int NONE = 0;

}
