/*
 * Serializes a binary image into a FieldWriter as four named fields: base address and size as
 * longs, the name as a value, and the uuid as bytes.
 */
package unnamed;

import java.io.IOException;

public final class BinaryImageEncoder implements Encoder2 {

    /**
     * The class keeps no instance state, so this one shared instance serves every encode call.
     */
    public static final BinaryImageEncoder INSTANCE = new BinaryImageEncoder();
    public static final EncodeTarget BASE_ADDRESS = EncodeTarget.of("baseAddress");
    public static final EncodeTarget SIZE = EncodeTarget.of("size");
    public static final EncodeTarget NAME = EncodeTarget.of("name");
    public static final EncodeTarget UUID = EncodeTarget.of("uuid");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        BinaryImageBase image = (BinaryImageBase) value;
        FieldWriter fieldWriter = (FieldWriter) context;
        BinaryImage binaryImage = (BinaryImage) image;
        fieldWriter.writeLong(BASE_ADDRESS, binaryImage.baseAddress);
        fieldWriter.writeLong(SIZE, binaryImage.size);
        fieldWriter.writeValue(NAME, binaryImage.name);
        String uuid = binaryImage.uuid;
        // A null uuid is still written, as a null value; otherwise its text is turned into bytes
        // with SessionReport.CHARSET.
        fieldWriter.writeValue(UUID, uuid != null ? uuid.getBytes(SessionReport.CHARSET) : null);
    }
}
