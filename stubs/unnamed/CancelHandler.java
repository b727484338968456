/*
 * Replacement for the one-argument handler of the coroutine runtime (kotlinx.coroutines
 * CancelHandler, a kotlin.jvm.functions.Function1) under the name the app's shrinker gave it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface CancelHandler extends Function1 {
    @Override
    Object invoke(Object cause);
}
