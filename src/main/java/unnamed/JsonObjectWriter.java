/*
 * Streams values as JSON through Android's JsonWriter. encodeValue picks a form by runtime type:
 * null, numbers, byte arrays as Base64, other arrays and collections as JSON arrays, maps as
 * objects with String keys, then per-class encoders, enums by name, and finally the fallback
 * encoder. Encoders receive this writer back as context and call add or addInt, addLong and
 * addBoolean, each writing a name and then a value, so nested objects recurse through encodeField
 * and encodeValue. Every write is guarded by the object flag, which the constructor sets to true
 * and nothing here changes.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonObjectWriter implements FieldWriter, ValueEncoderContext {
    /**
     * Maps an exact class to an encoder whose output this writer wraps in beginObject/endObject.
     */
    public final Map<Class<?>, Encoder2> fallbackEncoder;
    public final Encoder2 fallback;
    /**
     * Maps an exact class to an encoder that writes the value itself, without an enclosing object.
     */
    public final Map<Class<?>, Marker3> fieldEncoders;
    /**
     * When true, a field whose value is null is left out entirely instead of being written as
     * null.
     */
    public final boolean ignoreNullFields;
    public final JsonWriter jsonWriter;
    public final boolean object;

    public JsonObjectWriter(Writer writer, HashMap hashMap, HashMap hashMap2, ErrorOrMapEncoder errorOrMapEncoder, boolean ignoreNulls) {
        this.object = true;
        this.jsonWriter = new JsonWriter(writer);
        this.fallbackEncoder = hashMap;
        this.fieldEncoders = hashMap2;
        this.fallback = errorOrMapEncoder;
        this.ignoreNullFields = ignoreNulls;
    }

    @Override
    public final FieldWriter add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        String str = fieldDescriptor.name;
        encodeField(obj, str);
        return this;
    }

    @Override
    public final ValueEncoderContext writeString(String str) throws IOException {
        ensureOpen();
        this.jsonWriter.value(str);
        return this;
    }

    @Override
    public final ValueEncoderContext writeBoolean(boolean z) throws IOException {
        ensureOpen();
        this.jsonWriter.value(z);
        return this;
    }

    @Override
    public final FieldWriter addBoolean(FieldDescriptor fieldDescriptor, boolean z) throws IOException {
        String str = fieldDescriptor.name;
        ensureOpen();
        this.jsonWriter.name(str);
        ensureOpen();
        this.jsonWriter.value(z);
        return this;
    }

    @Override
    public final FieldWriter addInt(FieldDescriptor fieldDescriptor, int i) throws IOException {
        String str = fieldDescriptor.name;
        ensureOpen();
        this.jsonWriter.name(str);
        ensureOpen();
        this.jsonWriter.value(i);
        return this;
    }

    @Override
    public final FieldWriter addLong(FieldDescriptor fieldDescriptor, long j) throws IOException {
        String str = fieldDescriptor.name;
        ensureOpen();
        this.jsonWriter.name(str);
        ensureOpen();
        this.jsonWriter.value(j);
        return this;
    }

    /**
     * Branch order matters. Number is checked before arrays, and the registered encoders before
     * Enum, so a registered encoder overrides the enum-name form.
     */
    public final JsonObjectWriter encodeValue(Object obj) throws IOException {
        int i = 0;
        if (obj == null) {
            this.jsonWriter.nullValue();
        } else if (obj instanceof Number) {
            this.jsonWriter.value((Number) obj);
        } else if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                ensureOpen();
                // Flag 2 is Base64.NO_WRAP, so the string has no line breaks.
                this.jsonWriter.value(Base64.encodeToString(bArr, 2));
            } else {
                this.jsonWriter.beginArray();
                if (obj instanceof int[]) {
                    int[] iArr = (int[]) obj;
                    int length2 = iArr.length;
                    while (i < length2) {
                        this.jsonWriter.value(iArr[i]);
                        i++;
                    }
                } else if (obj instanceof long[]) {
                    long[] jArr = (long[]) obj;
                    int length3 = jArr.length;
                    while (i < length3) {
                        long value = jArr[i];
                        ensureOpen();
                        this.jsonWriter.value(value);
                        i++;
                    }
                } else if (obj instanceof double[]) {
                    double[] dArr = (double[]) obj;
                    int length4 = dArr.length;
                    while (i < length4) {
                        this.jsonWriter.value(dArr[i]);
                        i++;
                    }
                } else if (obj instanceof boolean[]) {
                    boolean[] zArr = (boolean[]) obj;
                    int length5 = zArr.length;
                    while (i < length5) {
                        this.jsonWriter.value(zArr[i]);
                        i++;
                    }
                } else if (obj instanceof Number[]) {
                    // Elements recurse through encodeValue, so a null element becomes JSON null.
                    Number[] numberArr = (Number[]) obj;
                    int length6 = numberArr.length;
                    while (i < length6) {
                        encodeValue(numberArr[i]);
                        i++;
                    }
                } else {
                    // Each element recurses, so nested arrays, collections and maps inside an
                    // Object[] are encoded too.
                    Object[] objArr = (Object[]) obj;
                    int length7 = objArr.length;
                    while (i < length7) {
                        encodeValue(objArr[i]);
                        i++;
                    }
                }
                this.jsonWriter.endArray();
            }
        } else if (obj instanceof Collection) {
            JsonWriter writer = this.jsonWriter;
            Collection collection = (Collection) obj;
            writer.beginArray();
            for (Object element : collection) {
                encodeValue(element);
            }
            writer.endArray();
        } else if (obj instanceof Map) {
            Map map = (Map) obj;
            this.jsonWriter.beginObject();
            // Each key is cast to String inside the try. A key of any other type becomes an
            // EncodingException naming the key and its class.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                try {
                    encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", new Object[]{key, key.getClass()}), e);
                }
            }
            this.jsonWriter.endObject();
        } else {
            // The lookup uses the exact runtime class, so subclasses of a registered class do not
            // match it.
            Encoder2 encoder2 = (Encoder2) this.fallbackEncoder.get(obj.getClass());
            if (encoder2 != null) {
                this.jsonWriter.beginObject();
                encoder2.encode(obj, this);
                this.jsonWriter.endObject();
            } else {
                Marker3 marker3 = (Marker3) this.fieldEncoders.get(obj.getClass());
                if (marker3 != null) {
                    marker3.encode(obj, this);
                } else if (obj instanceof Enum) {
                    String name = ((Enum) obj).name();
                    ensureOpen();
                    this.jsonWriter.value(name);
                } else {
                    this.jsonWriter.beginObject();
                    this.fallback.encode(obj, this);
                    this.jsonWriter.endObject();
                }
            }
        }
        return this;
    }

    /**
     * Example for field "a" with a null value: with ignoreNullFields set nothing is written, not
     * even the name; otherwise the output is "a":null.
     */
    public final JsonObjectWriter encodeField(Object obj, String str) throws IOException {
        String message = "Parent context used since this context was created. Cannot use this context anymore.";
        if (this.ignoreNullFields) {
            if (obj != null) {
                if (!this.object) {
                    throw new IllegalStateException(message);
                }
                this.jsonWriter.name(str);
                encodeValue(obj);
            }
        } else if (this.object) {
            this.jsonWriter.name(str);
            if (obj == null) {
                this.jsonWriter.nullValue();
            } else {
                encodeValue(obj);
            }
        } else {
            throw new IllegalStateException(message);
        }
        return this;
    }

    public final void ensureOpen() {
        if (!this.object) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
