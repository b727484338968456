/*
 * A keyed parameter lookup; withParam takes the value before the key and returns a ValueBag.
 */
package unnamed;

public interface ValueBag {
    public abstract Object getParam(String key);
    public abstract ValueBag withParam(Object value, String key);
}
