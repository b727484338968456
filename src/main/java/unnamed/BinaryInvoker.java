/*
 * Two-argument callable that can be passed wherever a Kotlin Function2 is expected.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface BinaryInvoker extends Function2
{
    Object invoke(Object first, Object second);
}
