package unnamed;

public interface BinaryInvoker extends FunctionMarker
{
    /**
     * Takes two arguments and returns the result as an untyped Object.
     */
    Object invoke(Object first, Object second);
}
