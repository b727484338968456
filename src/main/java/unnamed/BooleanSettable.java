/*
 * Coroutine-base subclass built from a single boolean initial value.
 */
package unnamed;

public final class BooleanSettable extends CoroutineBase implements Marker4 {
    public BooleanSettable(boolean value) {
        super(value);
    }
}
