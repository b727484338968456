/*
 * A header parsed on demand, backed by a CharArrayBuffer that holds the whole "name: value" line.
 * The constructor only finds the first colon and extracts the trimmed name. getValue and
 * getHeaders read the buffer from just past that colon on every call, and toString returns the raw
 * line unchanged.
 */
package unnamed;

import java.io.Serializable;

public final class Header implements Cloneable, Serializable, ParameterSet {
    public final CharArrayBuffer buffer;
    public final String name;
    public final int valueStart;

    public Header(CharArrayBuffer charArrayBuffer) {
        AdRequestBase.notNull(charArrayBuffer, "Char array buffer");
        // 58 is the ':' character. The first colon splits name from value, so "Host: a:b" gives
        // name "Host" and value "a:b".
        int colon = charArrayBuffer.indexOf(58, 0, charArrayBuffer.length);
        if (colon == -1) {
            throw new HeaderParseException("Invalid header: ".concat(charArrayBuffer.toString()));
        }
        String headerName = charArrayBuffer.substringTrimmed(0, colon);
        // A line with no colon, or one whose name trims to nothing such as " : x", throws
        // HeaderParseException.
        if (headerName.length() != 0) {
            this.buffer = charArrayBuffer;
            this.name = headerName;
            this.valueStart = colon + 1;
            return;
        }
        throw new HeaderParseException("Invalid header: ".concat(charArrayBuffer.toString()));
    }

    @Override // unnamed.ParameterSet
    public final HeaderElement[] getHeaders() {
        CharArrayBuffer charArrayBuffer = this.buffer;
        // The cursor spans the whole buffer and is then moved past the colon, so element parsing
        // starts at the value.
        ParserCursor parserCursor = new ParserCursor(0, charArrayBuffer.length);
        parserCursor.updatePos(this.valueStart);
        return ComponentHelper.LEVEL_3.parseHeaders(charArrayBuffer, parserCursor);
    }

    @Override // java.lang.Object
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override // unnamed.ParameterSet
    public final String getName() {
        return this.name;
    }

    @Override // unnamed.ParameterSet
    public final String getValue() {
        CharArrayBuffer charArrayBuffer = this.buffer;
        return charArrayBuffer.substringTrimmed(this.valueStart, charArrayBuffer.length);
    }

    @Override
    public final String toString() {
        return this.buffer.toString();
    }
}
