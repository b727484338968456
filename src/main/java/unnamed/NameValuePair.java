/*
 * Immutable pair with a required name and an optional value. getHeaders parses the value into
 * header elements, and toString formats the pair through a shared formatter.
 */
package unnamed;

import java.io.Serializable;

/**
 * A simple class encapsulating an attribute/value pair.
 *
 */
public final class NameValuePair implements ParameterSet, Cloneable, Serializable {

    /**
     * Name.
     */
    public final String name;

    /**
     * Value.
     */
    public final String value;

    public NameValuePair(final String name, final String value) {
        super();
        // Only the name is checked. The value may be null, and getHeaders then returns no
        // elements.
        AdRequestBase.assertNotNull(name, "Name");
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public HeaderElement[] getHeaders() {
        final String value = getValue();
        if (value != null) {
            // The buffer holds exactly the value's characters, and the cursor spans position 0 to
            // the value's length, so the whole value is parsed.
            final CharArrayBuffer buffer = new CharArrayBuffer(value.length());
            buffer.append(value);
            final ParserCursor cursor = new ParserCursor(0, value.length());
            return ComponentHelper.LEVEL_3.parseHeaders(buffer, cursor);
        } else {
            // A null value gives an empty array, never null.
            return new HeaderElement[] {};
        }
    }

    /**
     * Get a string representation of this pair.
     *
     * @return A string representation.
     */
    @Override
    public String toString() {
        return ComponentHelper.LEVEL_4.formatHeader(null, this).toString();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the copy shares the same name and value strings.
        return super.clone();
    }

}
