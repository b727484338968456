/*
 * Wraps a type adapter that is looked up lazily. The first read or write walks the registry's
 * factory list, skips every factory up to and including declaredType (or the registry's fallback
 * when declaredType is not registered), and caches the first adapter a later factory creates.
 * Later calls reuse that cached delegate. nullSafe and serializeNulls let JSON nulls be handled
 * here without resolving the delegate.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class LazyTypeAdapter extends ValueAdapter {
    public final FactoryRef declaredType;
    public final boolean nullSafe;
    public final boolean serializeNulls;
    public final TypeAdapterRegistry factoryContext;
    public final TypeKey typeToken;
    /**
     * Null until the first successful lookup; after that, both readValue and writeValue use it
     * directly.
     */
    public ValueAdapter delegate;

    public LazyTypeAdapter(FactoryRef declaredType, boolean nullSafe, boolean serializeNulls, TypeAdapterRegistry factoryContext, TypeKey typeToken) {
        this.declaredType = declaredType;
        this.nullSafe = nullSafe;
        this.serializeNulls = serializeNulls;
        this.factoryContext = factoryContext;
        this.typeToken = typeToken;
    }

    @Override
    public final Object readValue(JsonReader2 reader) throws MalformedURLException, UnknownHostException, ParseException2 {
        // With nullSafe set, a JSON null is consumed and read as null without resolving a delegate.
        if (nullSafe && reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        ValueAdapter adapter = delegate;
        if (adapter == null) {
            // Use the first factory registered after declaredType that can handle the type
            TypeAdapterRegistry gson = factoryContext;
            // If declaredType is not in the list, the search instead starts after the registry's
            // fallback factory.
            Object skipPast = gson.factories.contains(declaredType) ? declaredType : gson.fallback;
            adapter = null;
            boolean past = false;
            for (Object item : gson.factories) {
                JsonTypeAdapterFactory factory = (JsonTypeAdapterFactory) item;
                if (!past) {
                    // The skip-point factory itself is never asked, so an adapter cannot resolve
                    // to the factory that declared it.
                    past = factory == skipPast;
                } else {
                    adapter = factory.create(gson, typeToken);
                    if (adapter != null) {
                        delegate = adapter;
                        break;
                    }
                }
            }
            // Reached when no later factory creates an adapter, or when skipPast is absent so past
            // never turns true; delegate stays null, so the next call searches again.
            if (adapter == null) throw new IllegalArgumentException("GSON cannot serialize " + typeToken);
        }
        Object value = adapter.readValue(reader);
        return value;
    }

    @Override
    public final void writeValue(JsonWriter2 writer, Object value) throws IOException {
        // With serializeNulls set, a null value is written as JSON null.
        if (serializeNulls && value == null) {
            writer.nullValue();
            return;
        }
        // Same resolution as in readValue; a change to one loop must be made in both so reads and
        // writes pick the same delegate.
        ValueAdapter adapter = delegate;
        if (adapter == null) {
            // Use the first factory registered after declaredType that can handle the type
            TypeAdapterRegistry gson = factoryContext;
            Object skipPast = gson.factories.contains(declaredType) ? declaredType : gson.fallback;
            adapter = null;
            boolean past = false;
            for (Object item : gson.factories) {
                JsonTypeAdapterFactory factory = (JsonTypeAdapterFactory) item;
                if (!past) {
                    past = factory == skipPast;
                } else {
                    adapter = factory.create(gson, typeToken);
                    if (adapter != null) {
                        delegate = adapter;
                        break;
                    }
                }
            }
            if (adapter == null) throw new IllegalArgumentException("GSON cannot serialize " + typeToken);
        }
        adapter.writeValue(writer, value);
    }
}
