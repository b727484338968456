/*
 * Message kinds with fixed numeric codes 0 to 3, returned by getCode.
 */
package unnamed;

public enum MessageType implements CodedEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);
    
    public final int value;

    MessageType(int i) {
        this.value = i;
    }

    @Override
    public int getCode() {
        return this.value;
    }
}
