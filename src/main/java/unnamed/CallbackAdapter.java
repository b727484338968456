/*
 * One adapter object implements many callback interfaces and forwards each callback to the stored
 * owner, cast to whatever type that callback needs. The owner therefore has to match the interface
 * the adapter is handed out as, or the cast throws ClassCastException when the callback fires.
 * kind only matters in onComplete and releaseOutputBuffer, where it picks between owner types, and
 * the other callbacks ignore it. execute has logic of its own: it collects the transport contexts
 * that have pending events inside a read transaction, then asks the owner's uploader to upload
 * each one.
 */
package unnamed;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.Display;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.applovin.exoplayer2.e.a_2;
import com.applovin.exoplayer2.i.c_2;
import com.applovin.exoplayer2.i.d_2;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.concurrent.ScheduledFuture;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

public final class CallbackAdapter implements OnCompleteListener,
        Task2, EventListener.Factory, com.elvovia.ad.internal.view.a.a_2,
        a_2.d, com.applovin.exoplayer2.c.i.a,
        LoginClient.OnCompletedListener, ActivityResultCallback,
        com.applovin.exoplayer2.m.m.b.a, com.applovin.exoplayer2.h.s.a {
    /**
     * Picks the branch in the two switching callbacks: onComplete tells apart 0, 1 and any other
     * value, while releaseOutputBuffer treats 7 specially and every other value the same.
     */
    public final int kind;
    public final Object owner;

    public CallbackAdapter(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void a(float f, float f1) {
        com.elvovia.ad.internal.layouter.a.a((com.elvovia.ad.internal.layouter.a) owner, f, f1);
    }

    @Override
    public EventListener create(Call call) {
        // A factory made from one listener (okhttp's EventListener.asFactory) gives that same
        // listener for every call.
        return (EventListener) owner;
    }

    @Override
    public com.applovin.exoplayer2.h.s createProgressiveMediaExtractor() {
        return com.applovin.exoplayer2.h.u.a.b((com.applovin.exoplayer2.e.l) owner);
    }

    @Override
    public Object execute() {
        ExecutorProvider executorProvider = (ExecutorProvider) owner;
        SQLiteDatabase db = ((EventStore2) executorProvider.store).getDatabase();
        db.beginTransaction();
        List<TransportContext> list;
        try {
            // The join keeps only contexts with at least one row in events, and distinct lists a
            // context with many events once, so each context is uploaded once per run.
            list = (List) EventStore2.readCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new KindDispatcher(7));
            db.setTransactionSuccessful();
        } finally {
            // The transaction ends before any upload starts, so the uploads do not run inside it.
            // If the query throws, endTransaction still runs and no upload happens.
            db.endTransaction();
        }
        for (TransportContext transportContext : list) {
            // Every context is uploaded with the same arguments, 1 and false.
            executorProvider.uploader.upload(transportContext, 1, false);
        }
        return null;
    }

    @Override
    public void onActivityResult(Object obj) {
        LoginFragment.e((CancelHandler) this.owner, (ActivityResult) obj);
    }

    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                WakefulBroadcastReceiver.completeWakefulIntent((Intent) this.owner);
                return;
            // trySetResult does not throw when the completion task is already finished, so a
            // repeated callback does no harm.
            case 1:
                ((PendingActionResult) this.owner).completion.trySetResult(null);
                return;
            // Any kind other than 0 or 1 treats the owner as a ScheduledFuture and cancels it
            // without interrupting a run already in progress.
            default:
                ((ScheduledFuture) this.owner).cancel(false);
                return;
        }
    }

    @Override
    public void onCompleted(LoginClient.Result result) {
        LoginFragment.f((LoginFragment) this.owner, result);
    }

    @Override
    public void onDefaultDisplayChanged(Display display) {
        com.applovin.exoplayer2.m.m.a((com.applovin.exoplayer2.m.m) owner, display);
    }

    @Override
    public void releaseOutputBuffer(com.applovin.exoplayer2.c.i iVar) {
        switch (this.kind) {
            case 7:
                c_2.a((c_2) this.owner, (com.applovin.exoplayer2.i.k) iVar);
                return;
            // Every kind except 7 calls the instance method on the owner. Kind 7 instead calls the
            // static method that takes the owner as its first argument.
            default:
                ((d_2) this.owner).a((com.applovin.exoplayer2.i.k) iVar);
                return;
        }
    }

    @Override
    public long timeUsToTargetTime(long j) {
        return ((com.applovin.exoplayer2.e.p) this.owner).a(j);
    }
}
