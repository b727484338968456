/*
 * Runnable that passes its stored exception to one of two methods on dispatcher.b, chosen by key:
 * 0 picks l and any other value picks a.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioErrorNotifier implements Runnable {
    public final int key;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception exception;

    public AudioErrorNotifier(AudioRendererEventListener.EventDispatcher dispatcher, Exception exception, int key) {
        this.key = key;
        this.dispatcher = dispatcher;
        this.exception = exception;
    }

    @Override
    public final void run() {
        Exception exception = this.exception;
        AudioRendererEventListener.EventDispatcher dispatcher = this.dispatcher;
        int sdkInt = 0;

        // Only 0 is special. Keys of 1, 2 or a negative number all take the default call.
        switch (this.key) {
            case 0:
                sdkInt = Util.a;
                dispatcher.b.l(exception);
                break;
            default:
                sdkInt = Util.a;
                dispatcher.b.a(exception);
        }

    }
}
