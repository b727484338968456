// Plain stand-in for the log-request encoders of Google's data transport (the batched log request
// model and its generated ObjectEncoders), which is not served: ComponentHelper.registerFactories
// (kind 1) registers each part's type, its implementation and its encoder. The parts carry no
// fields here, so the encoders write nothing.
package unnamed;

public final class TransportEncoders {
    private TransportEncoders() {
    }

    /** A part of a batched log request (stand-in: no fields). */
    public interface TransportBatch {
    }

    public static final class TransportBatchImpl implements TransportBatch {
    }

    public static final class TransportBatchEncoder implements Encoder2 {
        public static final TransportBatchEncoder INSTANCE = new TransportBatchEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a batched log request (stand-in: no fields). */
    public interface TransportRequest {
    }

    public static final class TransportRequestImpl implements TransportRequest {
    }

    public static final class TransportRequestEncoder implements Encoder2 {
        public static final TransportRequestEncoder INSTANCE = new TransportRequestEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a batched log request (stand-in: no fields). */
    public interface TransportClient {
    }

    public static final class TransportClientImpl implements TransportClient {
    }

    public static final class TransportClientEncoder implements Encoder2 {
        public static final TransportClientEncoder INSTANCE = new TransportClientEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a batched log request (stand-in: no fields). */
    public interface TransportDevice {
    }

    public static final class TransportDeviceImpl implements TransportDevice {
    }

    public static final class TransportDeviceEncoder implements Encoder2 {
        public static final TransportDeviceEncoder INSTANCE = new TransportDeviceEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a batched log request (stand-in: no fields). */
    public interface TransportEvent {
    }

    public static final class TransportEventImpl implements TransportEvent {
    }

    public static final class TransportEventEncoder implements Encoder2 {
        public static final TransportEventEncoder INSTANCE = new TransportEventEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a batched log request (stand-in: no fields). */
    public interface TransportNetwork {
    }

    public static final class TransportNetworkImpl implements TransportNetwork {
    }

    public static final class TransportNetworkEncoder implements Encoder2 {
        public static final TransportNetworkEncoder INSTANCE = new TransportNetworkEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }
}
