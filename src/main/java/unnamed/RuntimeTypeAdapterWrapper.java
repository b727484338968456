/*
 * Wraps a value adapter so reading always uses the delegate, while writing may switch to the
 * adapter for the value's runtime class.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class RuntimeTypeAdapterWrapper extends ValueAdapter {
    public final JsonConverter converter;
    public final ValueAdapter delegate;
    public final Type declaredType;

    public RuntimeTypeAdapterWrapper(JsonConverter converter, ValueAdapter delegate, Type declaredType) {
        this.converter = converter;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    @Override
    public final Object readValue(JsonReader2 in) throws MalformedURLException, UnknownHostException, ParseException2 {
        return this.delegate.readValue(in);
    }

    @Override
    public final void writeValue(JsonWriter2 out, Object value) throws IOException {
        ValueAdapter chosen = this.delegate;
        Type runtimeType = this.declaredType;
        // A null value, or a declared type that is none of these, keeps the declared type and the
        // delegate. A declared Number with an Integer value becomes Integer.
        if (value != null && (runtimeType == Object.class || (runtimeType instanceof TypeVariable) || (runtimeType instanceof Class))) {
            runtimeType = value.getClass();
        }
        // Reference comparison: when the value's class is the declared class itself, no lookup
        // happens.
        if (runtimeType != this.declaredType) {
            TypeKey create = new TypeKey(runtimeType);
            ValueAdapter runtimeTypeAdapter = this.converter.adapterFor(create);
            // Prefer the runtime adapter unless it is reflective and the declared one is not
            if ((!(runtimeTypeAdapter instanceof ReflectiveAdapter)) || (chosen instanceof ReflectiveAdapter)) {
                chosen = runtimeTypeAdapter;
            }
        }
        // For Integer under Number, a non-reflective Integer adapter replaces the delegate. A
        // reflective one replaces it only if the delegate is reflective too.
        chosen.writeValue(out, value);
    }
}
