/*
 * Holds the clocks, event configuration and uploader for event transport, and builds encoder
 * factories that attach a backend name and extras to each event. initialize creates the
 * process-wide ResourceCloser once under a class lock, and getInstance then obtains the runtime
 * from its runtimeProvider. Calling getInstance before initialize throws.
 */
package unnamed;

import android.content.Context;

import j$.util.DesugarCollections;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

public final class TransportRuntime implements EncoderSink {
    /**
     * volatile, so the double-checked null test in initialize sees a fully built instance from
     * other threads.
     */
    public static volatile ResourceCloser instance = null;
    public final EventConfig config;
    public final Clock monotonicClock;
    public final EventUploader store;
    public final Clock wallClock;

    public TransportRuntime(Clock wallClock, Clock monotonicClock, EventConfig config, EventUploader store, ExecutorProvider executorProvider) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.config = config;
        this.store = store;
        executorProvider.getClass();
        // The constructor queues a DispatchRunnable3 on the provider's executor at once, so
        // creating the runtime starts work on that executor.
        executorProvider.executor.execute(new DispatchRunnable3(executorProvider, 15));
    }

    public final EncoderFactory createFactory(EventRequest eventRequest) {
        Set set;
        // A ProtoRequest gets the full set of encodings; any other request is limited to proto.
        if (eventRequest instanceof ProtoRequest) {
            eventRequest.getClass();
            set = DesugarCollections.unmodifiableSet(EventRequest.encodings);
        } else {
            set = Collections.singleton(new EncodingType("proto"));
        }
        EventBuilder defaultBuilder = TransportContext.defaultBuilder();
        eventRequest.getClass();
        String str = eventRequest.value;
        defaultBuilder.setBackendName("cct");
        String str2 = eventRequest.extra;
        byte[] bArr2 = null;
        // Extras are set only when value or extra is present; a null extra becomes "" before
        // MessageHelper.concatFour joins "1$", the value, a backslash and the extra into UTF-8
        // bytes.
        if (str2 != null || str != null) {
            if (str2 == null) {
                str2 = "";
            }
            bArr2 = MessageHelper.concatFour("1$", str, "\\", str2).getBytes(Charset.forName("UTF-8"));
        }
        defaultBuilder.extras = bArr2;
        return new EncoderFactory(set, defaultBuilder.build(), this);
    }

    public static TransportRuntime getInstance() {
        ResourceCloser resourceCloser = instance;
        if (resourceCloser == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return (TransportRuntime) resourceCloser.runtimeProvider.get();
    }

    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    ComponentBuilder builder = new ComponentBuilder();
                    context.getClass();
                    builder.context = context;
                    instance = builder.build();
                }
            }
        }
    }

}
