/*
 * A shared encoder instance whose class initializer builds the clsId field key. encode casts the
 * context to FieldWriter and ends with throw null, which raises a NullPointerException, so encode
 * never returns normally.
 */
package unnamed;

public final class StubCallback implements Encoder2 {

    public static final StubCallback instance = new StubCallback();

    static {
        FieldKey.of("clsId");
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        MessageHelper.throwClassCast(obj);
        FieldWriter writer = (FieldWriter) objectEncoderContext;
        throw null;
    }
}
