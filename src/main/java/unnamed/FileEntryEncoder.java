package unnamed;

import java.io.IOException;

/**
 * Writes a report file as two fields, "filename" then "contents". The value must be a
 * NamedBytes, or the cast fails.
 */
public final class FileEntryEncoder implements Encoder2 {
    public static final FileEntryEncoder INSTANCE = new FileEntryEncoder();
    public static final FieldDescriptor FILENAME_DESCRIPTOR = FieldDescriptor.of("filename");
    public static final FieldDescriptor CONTENTS_DESCRIPTOR = FieldDescriptor.of("contents");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        ok reportFile = (ok) value;
        FieldWriter writer = (FieldWriter) context;
        NamedBytes file = (NamedBytes) reportFile;
        String filename = file.filename;
        writer.add(FILENAME_DESCRIPTOR, filename);
        writer.add(CONTENTS_DESCRIPTOR, file.bytes);
    }
}
