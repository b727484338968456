/*
 * Immutable pair of two strings, passed in as a name and a value.
 */
package unnamed;

public final class NamePair {

    public final String first;

    public final String second;

    public NamePair(String name, String value) {
        super();
        this.first = name;
        this.second = value;
    }


}
