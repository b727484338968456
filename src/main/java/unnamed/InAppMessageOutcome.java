/*
 * Mutable outcome record with a name, a weight and a unique flag; toString prints all three.
 */
package unnamed;

public final class InAppMessageOutcome {
    public String name;
    public boolean unique;
    public float weight;

    public String toString() {
        return "OSInAppMessageOutcome{name='" + this.name + "', weight=" + this.weight + ", unique=" + this.unique + '}';
    }
}
