/*
 * Plain mutable record with public fields and no constructor logic; every field starts null.
 */
package unnamed;

/** Which promotion an image ad belongs to (its name, the apps it leads from and to, the variant). */
public final class IaaVariantInfo {

    public String name;
    public String appFrom;
    public String appTo;
    public String variantName;
}
