/*
 * Abstract LinkedNode subtype whose subclasses supply their held value through getValue.
 */
package unnamed;

public abstract class ValueResult extends LinkedNode {
    public abstract Object getValue();
}
