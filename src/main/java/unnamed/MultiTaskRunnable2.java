/*
 * Runnable whose kind selects one of three jobs. Kind 0 loads a native library once, kind 1
 * forwards an HTTP response and its request to an ApiCallback, and any other kind calls
 * com.onesignal.g0.c to set up a WebView page. The roles of holder, first and second change with
 * kind. The second constructor fixes kind 2, with first the g0 instance, second the Activity and
 * holder the WebViewConfig.
 */
package unnamed;

import android.app.Activity;

import okhttp3.Request;
import okhttp3.Response;

public final class MultiTaskRunnable2 implements Runnable {

    public final int kind;
    public final Object holder;
    public final String name;
    public final Object first;
    public final Object second;


    public MultiTaskRunnable2(int kind, String name, Object holder, Object first, Object second) {
        this.kind = kind;
        this.holder = holder;
        this.name = name;
        this.first = first;
        this.second = second;
    }

    public MultiTaskRunnable2(com.onesignal.g0 manager, Activity activity, String name, WebViewConfig webViewConfig) {
        this.kind = 2;
        this.first = manager;
        this.second = activity;
        this.name = name;
        this.holder = webViewConfig;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String libraryName = this.name;
                NativeLibraryState nativeLibraryState = (NativeLibraryState) this.holder;
                // getAndSet(true) lets only the first runner for a given state attempt the load.
                // Later runs skip it, even after a failure, because the flag is never reset.
                if (!nativeLibraryState.loading.getAndSet(true)) {
                    try {
                        System.loadLibrary(libraryName);
                        nativeLibraryState.loaded = true;
                        break;
                    } catch (UnsatisfiedLinkError error) {
                        ((ErrorReporter) this.first).report(error, (ErrorCallback) this.second);
                        break;
                    }
                }
                break;
            case 1:
                Response response = (Response) this.first;
                Request request = (Request) this.second;
                ((ApiCallback) this.holder).handleTraceResponse(this.name, response, request);
                break;
            default:
                try {
                    com.onesignal.g0.c((com.onesignal.g0) this.first, (Activity) this.second, this.name, ((WebViewConfig) this.holder).url);
                    return;
                } catch (Exception error) {
                    // Only exceptions whose message contains No WebView installed are passed to
                    // com.onesignal.z.b with 3 and swallowed. Any other exception, or one with a
                    // null message, is rethrown.
                    if (error.getMessage() == null || !error.getMessage().contains("No WebView installed")) {
                        throw error;
                    }
                    com.onesignal.z.b(3, "Error setting up WebView: ", error);
                }
                break;
        }

    }
}
