// Replacement for the program's copy of Apache HttpCore's ProtocolVersion: the program builds it
// only through its HTTP version (LanguageVersion), so the protocol name is always "HTTP".
package unnamed;

import java.io.Serializable;

public class ProtocolVersion implements Serializable {
    public final String protocol;
    public final int major;
    public final int minor;

    public ProtocolVersion(int major, int minor) {
        // The protocol name is fixed to HTTP here; HttpCore's ProtocolVersion takes it as an
        // argument.
        this.protocol = "HTTP";
        if (major < 0 || minor < 0) {
            throw new IllegalArgumentException("Protocol version may not be negative");
        }
        this.major = major;
        this.minor = minor;
    }

    @Override
    public String toString() {
        return protocol + '/' + major + '.' + minor;
    }
}
