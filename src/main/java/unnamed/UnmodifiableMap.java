/*
 * Read-only Map over a String-keyed map. Every mutator throws UnsupportedOperationException, while
 * size, emptiness and the key, value and entry views go straight to the wrapped map. Key lookups
 * answer false or null for non-String keys without touching the wrapped map. get passes each value
 * it finds through SummaryNotifier.wrapValue. forEach and getOrDefault follow Map's default
 * definitions, built on this class's own methods.
 */
package unnamed;

import j$.util.Map$_CC;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class UnmodifiableMap implements Map, CollectionMarker, j$.util.Map {
    public final Map delegate;

    /**
     * Holds the same map as delegate; get reads through this field, the other queries through
     * delegate.
     */
    public final Map source;

    public UnmodifiableMap(Map map) {
        this.source = map;
        this.delegate = map;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object compute(Object obj, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object computeIfAbsent(Object obj, Function function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object computeIfPresent(Object obj, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean containsKey(Object obj) {
        // A non-String key answers false at once, so the wrapped map never sees it.
        if (!(obj instanceof String)) {
            return false;
        }
        String str = (String) obj;
        return this.delegate.containsKey(str);
    }

    @Override
    public final boolean containsValue(Object obj) {
        // Compares against the raw stored values, not the wrapped form that get returns.
        return this.delegate.containsValue(obj);
    }

    @Override
    public final Set entrySet() {
        // Entries in this view carry raw values, not passed through wrapValue.
        return this.delegate.entrySet();
    }

    @Override
    public final void forEach(BiConsumer biConsumer) {
        // Default forEach walks entrySet, so the callback receives raw, unwrapped values.
        Map$_CC.$default$forEach(this, biConsumer);
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        String str = (String) obj;
        // Only get applies wrapValue; values and entrySet hand back the stored objects as they
        // are.
        return SummaryNotifier.wrapValue(this.source.get(str));
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        // The default calls get and falls back to containsKey when get gives null, so a non-String
        // key yields the default value.
        return Map$_CC.$default$getOrDefault(this, obj, obj2);
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public final Set keySet() {
        return this.delegate.keySet();
    }

    @Override
    public final Object merge(Object obj, Object obj2, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        // Every mutator throws the same exception, including the two-argument remove and the
        // three-argument replace.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object putIfAbsent(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object replace(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void replaceAll(BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final Collection values() {
        return this.delegate.values();
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean replace(Object obj, Object obj2, Object obj3) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
