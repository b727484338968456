package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

abstract class sy {
    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        /**
         * Creating the class tries to build a dispatcher on the main looper and drops the result.
         */
        init {
            // a failure to build the main-looper handler is swallowed
            runCatching { a(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
        }

        // Creates an asynchronous handler for the given looper where the platform allows it
        @JvmStatic
        fun a(looper: Looper): Handler =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28, the public static createAsync is reached by reflection.
                val c = Handler::class.java
                c.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else try {
                // Below API 28, this tries the hidden constructor that takes a looper, a callback
                // and an async flag, passing true for the flag.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType)
                    .newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // Only a missing constructor falls back to a plain synchronous handler; other
                // reflection errors propagate.
                Handler(looper)
            }
    }
}
