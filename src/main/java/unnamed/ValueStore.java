/*
 * Parameter store backed by a ConcurrentHashMap keyed by name. withParam sets or removes a value
 * and returns this for chaining, and clone gives the copy a map of its own.
 */
package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class ValueStore extends HttpParamsExt implements Serializable, Cloneable {
    public ConcurrentHashMap store = new ConcurrentHashMap();

    public ValueStore() {
    }

    @Override
    public HttpParams withParam(Object obj, String str) {
        // A null name is ignored, and the store does not change.
        if (str == null) {
            return this;
        }
        ConcurrentHashMap concurrentHashMap = this.store;
        if (obj != null) {
            concurrentHashMap.put(str, obj);
            return this;
        }
        // a null value removes the entry
        concurrentHashMap.remove(str);
        return this;
    }

    @Override
    public Object getParam(String str) {
        return this.store.get(str);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        ValueStore valueStore = (ValueStore) super.clone();
        // The copy gets a new map refilled entry by entry, so later puts on either side don't
        // reach the other; the values themselves are shared, not copied.
        valueStore.store = new ConcurrentHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) this.store.entrySet()) {
            valueStore.withParam(entry.getValue(), (String) entry.getKey());
        }
        return valueStore;
    }
}
