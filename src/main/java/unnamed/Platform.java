/*
 * Client platforms, each carrying a fixed integer code that getCode returns, with unknown as 0.
 */
package unnamed;

/**
 * Platform running the client
 */
public enum Platform implements CodedEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int code;

    Platform(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
