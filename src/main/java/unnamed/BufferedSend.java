/*
 * Send result that carries one buffered element. toString prints SendBuffered@, then the object's
 * hex address, then the value in parentheses.
 */
package unnamed;

/**
 * Wraps a buffered value; getValue returns it unchanged.
 */
public final class BufferedSend extends ValueResult {
    public final Object value;

    public BufferedSend(Object buffered) {
        this.value = buffered;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return "SendBuffered@" + ArrayUtils.hexAddress(this) + "(" + this.value + ")";
    }
}
