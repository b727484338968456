/*
 * Abstract state holder base, constructed with a null superclass argument.
 */
package unnamed;

public abstract class AbstractDefaults extends BaseState implements StateHolder {
    public static final int DEFAULT_STATE = 0;

    protected AbstractDefaults() {
        super(null);
    }
}
