/*
 * Replacement for the program's copy of Apache HttpCore's AbstractHttpMessage: the headers a
 * message carries (name/value pairs, ParameterSet) and its protocol version, which each message
 * kind supplies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class HttpMessageBase {
    public final List<ParameterSet> headergroup = new ArrayList<>();

    public abstract ProtocolVersion getProtocolVersion();
}
