/*
 * A ContextElements that also reports its own ContextKey.
 */
package unnamed;

public interface ContextElement extends ContextElements {

    public ContextKey getKey();
}
