/*
 * Serves three callbacks through two stored objects and an int. As a task it reschedules upload
 * for a transport context. As an AppLovin event it forwards a payload with the code. As an
 * activity-result callback it passes the result pair, callback manager, request code and holder to
 * DialogPresenter.
 */
package unnamed;

import android.util.Pair;

import androidx.activity.result.ActivityResultCallback;

import com.facebook.CallbackManager;
import com.facebook.internal.DialogPresenter;

public final class DialogResultCallback implements Task2, com.applovin.exoplayer2.l.p.a, ActivityResultCallback {
    public final Object first;
    public final Object second;
    public final int requestCode;

     public DialogResultCallback(int requestCode, Object instance, Object scheduler) {
        this.first = instance;
        this.second = scheduler;
        this.requestCode = requestCode;
    }

     @Override
    public Object execute() {
        ((EventUploader) this.first).scheduler.schedule((TransportContext) this.second, this.requestCode + 1, false);
        return null;
    }
     @Override
    public void invoke(Object obj) {
        int code = this.requestCode;
        com.applovin.exoplayer2.ab payload = (com.applovin.exoplayer2.ab) this.second;
        com.applovin.exoplayer2.a.a.n((com.applovin.exoplayer2.a.b.a) this.first, payload, code, (com.applovin.exoplayer2.a.b) obj);
    }
     @Override
    public void onActivityResult(Object result) {
    DialogPresenter.a((CallbackManager) this.first, this.requestCode, (ResultHolder)this.second, (Pair)result);
    }

    /**
     * Fills the same fields in a different argument order, for the activity-result use.
     */
    public DialogResultCallback(CallbackManager callbackManager, int requestCode, ResultHolder activityResultCaller) {
        this.first = callbackManager;
        this.requestCode = requestCode;
        this.second = activityResultCaller;
    }
}
