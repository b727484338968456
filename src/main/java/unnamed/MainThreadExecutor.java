/*
 * Executor that posts every command to the main looper's Handler, so commands run later on the
 * main thread in post order.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public static final Handler mainHandler;

    static{
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void execute(Runnable command) {
        mainHandler.post(command);
    }
}
