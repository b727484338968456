/*
 * Holds a name and a value string on top of ItemBase; both fields are final and set only in the
 * constructor.
 */
package unnamed;

public final class NamedValue extends ItemBase {

    public final String name;
    public final String value;

    public NamedValue(final String name,
                        final String value) {
        this.name = name;
        this.value = value;
    }

}
