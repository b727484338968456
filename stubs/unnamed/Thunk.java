/*
 * Replacement for the Kotlin function type of no arguments (kotlin.jvm.functions.Function0) under
 * the name the app's shrinker gave it; it extends the real type, so Kotlin code can call it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Thunk extends Function0 {
    @Override
    Object invoke();
}
