// Replacement for the program's copy of Apache HttpCore's BasicHeaderElement: one element of a
// header value ("name=value; p1=v1; ..."), as ComponentHelper.parseHeader builds it.
package unnamed;

import java.util.Objects;

public final class HeaderElement {
    public final String name;
    /** Null when the element has no '='. */
    public final String value;

    public HeaderElement(String name, String value, NameValuePair2[] parameters) {
        this.name = Objects.requireNonNull(name, "Name may not be null");
        // The parameters are dropped; HttpCore's BasicHeaderElement keeps them.
        this.value = value;
    }
}
