package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that AppTaskHandler starts once the install referrer service is connected:
 * it reads the referrer and resumes ComponentHelper.fetchInstallReferrer through callback. It runs
 * on the IO dispatcher because the read is a binder call.
 */
public final class ReferrerFetchTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final InstallReferrerClient client;
    public final Context context;
    public final SettingsHolder callback;

    /** completion is the suspend lambda's own continuation; callers pass null. */
    public ReferrerFetchTask(InstallReferrerClient client, Context context, SettingsHolder callback, Continuation<?> completion) {
        this.client = client;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // InstallReferrerSender, which also reports the referrer once as a "newInstall" event,
        // is left out of the build (its tracker and endpoint are missing), so the referrer is
        // only read here and handed to the waiting ComponentHelper.fetchInstallReferrer.
        String referrer;
        try {
            referrer = client.getInstallReferrer().getInstallReferrer();
        } catch (RemoteException e) {
            ComponentHelper.failInstallReferrer(callback.value, "install_referrer_RemoteException");
            return Unit.INSTANCE;
        }
        // Closes the connection to the referrer service (state CLOSED, service unbound).
        client.endConnection();
        ComponentHelper.resumeInstallReferrer(callback.value, referrer);
        return Unit.INSTANCE;
    }
}
