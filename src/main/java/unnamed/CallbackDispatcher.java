/*
 * A Handler callback whose behavior is chosen by kind. Kind 0 treats the target as a concatenating
 * media source and reacts only to message code 0. Every other kind hands the message to the
 * target's static handler and returns its result.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;

public final class CallbackDispatcher implements Handler.Callback {

    public final int kind;

    public final Object target;

    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                ConcatenatingMediaSource2 concatenatingMediaSource2 = (ConcatenatingMediaSource2) this.target;
                if (message.what != 0) {
                    // Messages other than code 0 are reported as handled and nothing else is done.
                    return true;
                }
                concatenatingMediaSource2.n = false;
                ConcatenatingMediaSource2.l0();
                throw null;
        }
        return com.applovin.exoplayer2.l.p.a((com.applovin.exoplayer2.l.p) this.target, message);
    }
}
