/*
 * Holds a section name, checked non-null before it is stored, and a label that is not checked.
 */
package unnamed;

public final class NamedSection extends ItemBase {
    public final String label;
    public final String section;

    public NamedSection(String section, String label) {
        super();
        Preconditions2.checkParameterNotNull(section, "section");
        this.section = section;
        this.label = label;
    }
}
