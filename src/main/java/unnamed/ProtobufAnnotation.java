/*
 * Builds an instance of the Protobuf annotation that carries only a tag number. It uses a fixed
 * DEFAULT encoding in equals, hashCode and toString, so equality comes down to the tags.
 */
package unnamed;

public final class ProtobufAnnotation implements Protobuf {
    public final int tag;

    public ProtobufAnnotation(int tag) {
        this.tag = tag;
    }

    /**
     * Reports the Protobuf interface as its type, as a real annotation instance would.
     */
    @Override
    public final Class annotationType() {
        return Protobuf.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Protobuf)) {
            return false;
        }
        ProtobufAnnotation protobuf = (ProtobufAnnotation) obj;
        return this.tag == protobuf.tag && Encoding.DEFAULT.equals(Encoding.DEFAULT);
    }

    @Override
    public final int hashCode() {
        return (0xde0d66 ^ this.tag) + (Encoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + Encoding.DEFAULT + ')';
    }
}
