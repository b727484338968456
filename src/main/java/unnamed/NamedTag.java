/*
 * An ItemBase that carries one label string, fixed when it is created.
 */
package unnamed;

public final class NamedTag extends ItemBase {
    public final String label;

    public NamedTag(String label) {
        this.label = label;
    }
}
