package unnamed;

import kotlin.Function;

public interface BinaryInvoker extends Function
{
    /**
     * Takes two arguments and returns the result as an untyped Object.
     */
    Object invoke(Object first, Object second);
}
