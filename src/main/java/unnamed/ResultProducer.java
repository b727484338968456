package unnamed;

/**
 * Callback with a single no-argument method that returns a value.
 */
public interface ResultProducer extends BaseInterface {
    public abstract Object invoke();
}
