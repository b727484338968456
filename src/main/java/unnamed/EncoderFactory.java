/*
 * Builds Encoder instances that share one allocator and writer factory, but only for the encodings
 * in the set given at construction.
 */
package unnamed;

import java.util.Set;

public final class EncoderFactory implements EncoderFactoryInterface {
    public final TransportContext allocator;
    public final Set supportedEncodings;
    public final EncoderSink writerFactory;

    public EncoderFactory(Set set, TransportContext allocator, EncoderSink encoderWriterFactory) {
        this.supportedEncodings = set;
        this.allocator = allocator;
        this.writerFactory = encoderWriterFactory;
    }

    public final Encoder createEncoder(String transportName, EncodingType encoding, EncoderConfig config) {
        Set set = this.supportedEncodings;
        if (set.contains(encoding)) {
            return new Encoder(this.allocator, transportName, encoding, config, this.writerFactory);
        }
        // An unsupported encoding fails at once with an IllegalArgumentException that names both
        // the requested encoding and the whole supported set.
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, set));
    }
}
