/*
 * ProtocolVersion subtype with shared constants for versions 0.9, 1.0 and 1.1.
 */
package unnamed;

public final class LanguageVersion extends ProtocolVersion {
    public static final LanguageVersion VERSION_0_9 = new LanguageVersion(0, 9);
    public static final LanguageVersion VERSION_1_0 = new LanguageVersion(1, 0);
    public static final LanguageVersion VERSION_1_1 = new LanguageVersion(1, 1);

    public LanguageVersion(int major, int minor) {
        super(major, minor);
    }

    public LanguageVersion(int major, int minor, int extra) {
        // The third argument is dropped, so (1, 1, 5) stores the same major and minor as (1, 1).
        super(major, minor);
    }
}
