/*
 * Resolves HTTP context attributes across two layers. The constructor that ran fixes the mode. The
 * fields defaults and map change role with the mode: in mode 0, map is the attribute table and
 * defaults is the parent. In mode 1, defaults holds the local context and map holds the fallback.
 * Writes never reach the parent or fallback layer in either mode.
 */
package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

// Mode 0 keeps its own attributes with a parent fallback; mode 1 reads a local context first, then the defaults.
public class LayeredHttpContext implements HttpContext {
    public final HttpContext defaults;
    public final int mode;
    /**
     * Typed Object because it is a ConcurrentHashMap in mode 0 and an HttpContext in mode 1, and
     * every use casts it according to mode.
     */
    public final Object map;

    public LayeredHttpContext(final LayeredHttpContext parent) {
        this.mode = 0;
        this.map = new ConcurrentHashMap();
        this.defaults = parent;
    }

    public LayeredHttpContext(final HttpContext local, final LayeredHttpContext fallback) {
        this.mode = 1;
        // local goes through ArgChecks.notNull before it is stored, while fallback is stored as
        // given.
        ArgChecks.notNull(local, "HTTP context");
        this.defaults = local;
        this.map = fallback;
    }

    @Override
    public Object getAttribute(final String name) {
        switch(this.mode) {
            case 0:
                Object value = ((ConcurrentHashMap) this.map).get(name);
                // A null from the map means the name is absent, since ConcurrentHashMap holds no
                // null values. With a null parent the lookup ends with null.
                if (value == null) {
                    HttpContext parent = this.defaults;
                    if (parent != null) {
                        value = parent.getAttribute(name);
                    }
                }

                return value;
            default:
                Object localValue = this.defaults.getAttribute(name);
                if (localValue == null) {
                    localValue = ((HttpContext)this.map).getAttribute(name);
                }

                return localValue;
        }
    }

    @Override
    public void putAttribute(final Object value, final String name) {
        switch(this.mode) {
            case 0:
                ConcurrentHashMap attributes = (ConcurrentHashMap) this.map;
                // ConcurrentHashMap rejects null values, so putting null becomes a removal of the
                // name.
                if (value != null) {
                    attributes.put(name, value);
                } else {
                    attributes.remove(name);
                }
                break;
            default:
                this.defaults.putAttribute(value, name);
        }

    }

    @Override
    public final String toString() {
        switch(this.mode) {
            case 0:
                return this.map.toString();
            default:
                StringBuilder builder = new StringBuilder();
                builder.append("[local: ").append(this.defaults);
                builder.append("defaults: ").append((HttpContext)this.map);
                builder.append("]");
                return builder.toString();
        }
    }
}
