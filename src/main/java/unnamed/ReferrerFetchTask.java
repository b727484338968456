/*
 * Adapts the referrer read to a coroutine block: invoke ignores its scope and continuation, builds
 * an InstallReferrerSender from the three stored references, calls send, then returns Unit, so the
 * coroutine completes without suspending.
 */
package unnamed;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that AppTaskHandler starts once the install referrer service is connected:
 * it reads the referrer, reports it once and resumes ComponentHelper.fetchInstallReferrer through
 * callback (InstallReferrerSender.send). It runs on the IO dispatcher because the read is a
 * binder call.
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
        // send runs on the dispatcher's thread before invoke returns; an exception it throws fails
        // the coroutine.
        new InstallReferrerSender(client, context, callback).send();
        return Unit.INSTANCE;
    }
}
