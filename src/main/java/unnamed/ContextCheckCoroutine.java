/*
 * Coroutine body taking two arguments that opens a ReferrerClient connection for the captured
 * context, passing an AppTaskHandler of kind 4 built from the callback, the client and the
 * context. create copies the context and callback into a fresh instance for each completion, and
 * invoke creates one and runs it at once.
 */
package unnamed;

import android.content.Context;

public final class ContextCheckCoroutine extends SuspendBlock implements BinaryInvoker {

    public final Context appContext;

    public final ReferrerCallback callback;

    public ContextCheckCoroutine(Context context, ReferrerCallback callback, Continuation2 completion) {
        super(2, completion);
        this.appContext = context;
        this.callback = callback;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new ContextCheckCoroutine(this.appContext, this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ContextCheckCoroutine)this.create((CoroutineContinuation)scope, (Continuation2)completion)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        // A failed result from resumption is rethrown before any work starts.
        StreamPatchUtils.throwIfFailed(result);
        // A null context ends here with IllegalArgumentException and never reaches ReferrerClient.
        if (this.appContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            ReferrerClient client;
            client = new ReferrerClient(this.appContext);
            client.startConnection(new AppTaskHandler(this.callback, client, this.appContext, 4));
            return UnitResult.INSTANCE;
        }
    }
}
