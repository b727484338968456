// Replacement for the transport runtime's shared object encoder: writes an object as JSON (UTF-8)
// through the app's encoder registry.
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public final class EncoderHolder {
    public static final EncoderHolder encoder = new EncoderHolder();

    private final EncoderRegistry registry = new EncoderRegistry();

    public void encodeObject(Object value, OutputStream out) throws IOException {
        Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
        JsonObjectWriter jsonObjectWriter = new JsonObjectWriter(writer, registry.objectEncoders, registry.valueEncoders, registry.defaultEncoder, registry.optionEnabled);
        jsonObjectWriter.encodeValue(value);
        jsonObjectWriter.ensureOpen();
        jsonObjectWriter.jsonWriter.flush();
    }
}
