// Replacement for the program's copy of Bugsnag's JsonStream: writes JSON to a Writer through
// android.util.JsonWriter.
package unnamed;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

public class ValueWriter extends StreamSink {
    private final JsonWriter json;

    public ValueWriter(Writer out) {
        this.json = new JsonWriter(out);
    }

    @Override
    public ValueWriter beginObject() {
        return write(() -> json.beginObject());
    }

    @Override
    public ValueWriter endObject() {
        return write(() -> json.endObject());
    }

    @Override
    public ValueWriter beginArray() {
        return write(() -> json.beginArray());
    }

    @Override
    public ValueWriter endArray() {
        return write(() -> json.endArray());
    }

    @Override
    public ValueWriter writeName(String name) {
        return write(() -> json.name(name));
    }

    @Override
    public ValueWriter writeString(String value) {
        return write(() -> json.value(value));
    }

    @Override
    public ValueWriter writeNumber(Number value) {
        return write(() -> json.value(value));
    }

    /** A null Boolean is written as null. */
    @Override
    public ValueWriter writeBoolean(Boolean value) {
        return write(() -> {
            if (value == null) {
                json.nullValue();
            } else {
                json.value(value.booleanValue());
            }
        });
    }

    @Override
    public ValueWriter writeNull() {
        return write(() -> json.nullValue());
    }

    /** One step of the JsonWriter; its IOException is thrown on unchecked. */
    private interface Step {
        void run() throws IOException;
    }

    private ValueWriter write(Step step) {
        try {
            step.run();
        } catch (IOException e) {
            // Callers get an UncheckedIOException, whereas Bugsnag's JsonStream methods declare
            // and throw the IOException itself.
            throw new UncheckedIOException(e);
        }
        return this;
    }
}
