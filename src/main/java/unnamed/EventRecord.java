/*
 * Immutable value holding an optional integer code, a required payload and a priority, with
 * field-wise equality, a matching hash and a readable text form.
 */
package unnamed;

public final class EventRecord {
    public final Integer code;
    public final Object payload;
    public final Priority priority;

    public EventRecord(Integer code, Object payload, Priority priority) {
        this.code = code;
        // Only payload is rejected when null; code may be null, and priority is stored as given.
        if (payload == null) {
            throw new NullPointerException("Null payload");
        } else {
            this.payload = payload;
            this.priority = priority;
            return;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof EventRecord)) {
            return false;
        }
        EventRecord eventRecord = (EventRecord)object;
        // A null code equals only another null code; payload and priority are compared with
        // equals, so a null priority would throw here.
        if ((this.code == null ? eventRecord.code == null : this.code.equals(eventRecord.code)) && this.payload.equals(eventRecord.payload) && this.priority.equals(eventRecord.priority)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer code = this.code;
        // A null code hashes as 0, so it collides with a code whose hash is 0, though the two
        // records stay unequal.
        int codeHash = code == null ? 0 : code.hashCode();
        return ((codeHash ^ 1000003) * 1000003 ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode();
    }

    @Override
    public final String toString() {
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
