// Replacement for the program's copy of Google datatransport's TransportContext.Builder: builds
// the backend name, extras and priority of a transport context (CacheKeyWithBytes).
package unnamed;

public final class EventBuilder {
    public String backendName;
    /**
     * Nothing sets this here, so it stays null, while the datatransport builder sets it through
     * setExtras.
     */
    public byte[] extras;
    public Priority priority;

    public EventBuilder setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = backendName;
        return this;
    }

    /** The event store reads the backend name from its "name" column. */
    public EventBuilder setName(String name) {
        return setBackendName(name);
    }

    public EventBuilder setPriority(Priority priority) {
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
        return this;
    }

    public CacheKeyWithBytes build() {
        String missing = "";
        if (backendName == null) {
            missing = " backendName";
        }
        if (priority == null) {
            missing = missing + " priority";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new CacheKeyWithBytes(backendName, extras, priority);
    }
}
