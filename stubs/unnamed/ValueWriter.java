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
        try {
            json.beginObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    @Override
    public ValueWriter endObject() {
        try {
            json.endObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    @Override
    public ValueWriter beginArray() {
        try {
            json.beginArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    @Override
    public ValueWriter endArray() {
        try {
            json.endArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    @Override
    public ValueWriter writeName(String name) {
        try {
            json.name(name);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    @Override
    public ValueWriter writeString(String value) {
        try {
            json.value(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    @Override
    public ValueWriter writeNumber(Number value) {
        try {
            json.value(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /** A null Boolean is written as null. */
    @Override
    public ValueWriter writeBoolean(Boolean value) {
        try {
            if (value == null) {
                json.nullValue();
            } else {
                json.value(value.booleanValue());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    @Override
    public ValueWriter writeNull() {
        try {
            json.nullValue();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public void flush() throws IOException {
        json.flush();
    }
}
