/*
 * Immutable status line made of a protocol version, a non-negative status code and an optional
 * reason phrase. toString renders it as version, code and phrase separated by single spaces.
 */
package unnamed;

import java.io.Serializable;

public final class StatusLine implements Cloneable, Serializable {
    public final String reasonPhrase;
    public final int statusCode;
    public final ProtocolVersion protocolVersion;

    public StatusLine(ProtocolVersion protocolVersion, int statusCode, String reasonPhrase) {
        AdRequestBase.notNull(protocolVersion, "Version");
        this.protocolVersion = protocolVersion;
        AdRequestBase.notNegative(statusCode, "Status code");
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
    }

    @Override // java.lang.Object
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public final String toString() {
        CharArrayBuffer charArrayBuffer = new CharArrayBuffer(64);
        // Reserves the protocol name length plus 9, plus the phrase length when present, before
        // any appends are made.
        int length = this.protocolVersion.protocol.length() + 9;
        String reason = this.reasonPhrase;
        if (reason != null) {
            length += reason.length();
        }
        charArrayBuffer.ensureCapacity(length);
        ComponentHelper.writeProtocolVersion(charArrayBuffer, this.protocolVersion);
        charArrayBuffer.append(' ');
        charArrayBuffer.append(Integer.toString(this.statusCode));
        charArrayBuffer.append(' ');
        String phrase = this.reasonPhrase;
        // A null phrase still leaves the trailing space, so code 200 with no phrase ends in " 200
        // ".
        if (phrase != null) {
            charArrayBuffer.append(phrase);
        }
        return charArrayBuffer.toString();
    }
}
