// Replacement for the program's copy of Apache HttpCore's ProtocolVersion: the program builds it
// only through its HTTP version (LanguageVersion), so the protocol name is always "HTTP".
package unnamed;

import java.io.Serializable;

public class ProtocolVersion implements Serializable {
    public final String protocol;
    public final int major;
    public final int minor;

    public ProtocolVersion(int major, int minor) {
        this.protocol = "HTTP";
        this.major = AdRequestBase.notNegative(major, "Protocol major version");
        this.minor = AdRequestBase.notNegative(minor, "Protocol minor version");
    }

    @Override
    public String toString() {
        return protocol + '/' + major + '.' + minor;
    }
}
