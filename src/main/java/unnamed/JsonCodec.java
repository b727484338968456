// Replacement for the program's copy of Crashlytics' report JSON transform: crash reports to JSON
// text through the program's JsonObjectWriter and encoder registry, and JSON back into plain
// values and lists.
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class JsonCodec {
    /** The report encoder; null fields are left out of the output. */
    public static final JsonCodec encoder = new JsonCodec(new EncoderRegistry()
            .registerEncoder(ReportRecord.class, SessionReportEncoder.instance));

    private final EncoderRegistry registry;

    /**
     * Only the static encoder builds instances. The config passed in must be an EncoderRegistry,
     * whose encoder maps are read on every encode.
     */
    private JsonCodec(EncoderConfig registry) {
        this.registry = (EncoderRegistry) registry;
    }

    public String encode(Object value) {
        StringWriter out = new StringWriter();
        try {
            // Each call gets its own writer and buffer, so nothing carries over between encodes.
            JsonObjectWriter writer = new JsonObjectWriter(out, registry.objectEncoders, registry.valueEncoders, registry.defaultEncoder, true);
            writer.encodeValue(value);
            // The writer is flushed before the buffer is read, so no written text is left behind
            // in it.
            writer.jsonWriter.flush();
        } catch (IOException e) {
            // a StringWriter does not fail
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    /** Any JSON value: objects become maps, arrays lists, numbers Double or Long. */
    public static Object parseValue(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case BEGIN_OBJECT: {
                // LinkedHashMap keeps the keys in document order. A repeated key keeps its first
                // position but takes the last value.
                LinkedHashMap map = new LinkedHashMap();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), parseValue(reader));
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                ArrayList list = new ArrayList();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(parseValue(reader));
                }
                reader.endArray();
                return list;
            }
            case NUMBER: {
                // The number's text is read so its form decides the type: "42" becomes Long 42,
                // while "4.5" or "1e3" fail Long.valueOf and become Double. An integer too large
                // for a long also becomes a Double.
                String number = reader.nextString();
                try {
                    return Long.valueOf(number);
                } catch (NumberFormatException e) {
                    return Double.valueOf(number);
                }
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                // Strings land here; nextString throws IllegalStateException for any other token,
                // such as an array end.
                return reader.nextString();
        }
    }

    /** A JSON array read element by element through the adapter, as a read-only list. */
    public static UnmodifiableList readList(JsonReader reader, TypeSwitchAdapter adapter) throws IOException {
        ArrayList list = new ArrayList();
        // The reader must stand at an array, or beginArray throws; an empty array gives an empty
        // list.
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(adapter.readValue(reader));
        }
        reader.endArray();
        return new UnmodifiableList(list);
    }
}
