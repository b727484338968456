/*
 * Event kinds carrying the fixed integer codes 0, 1 and 2, returned by getCode to satisfy
 * CodedEnum.
 */
package unnamed;

public enum EventType implements CodedEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final int code;

    EventType(int i) {
        this.code = i;
    }

    @Override // unnamed.CodedEnum
    public int getCode() {
        return this.code;
    }
}
