/*
 * HTTP response holding a status line plus its protocol version, status code and reason phrase,
 * copied out at construction. getStatusLine returns the cached line and rebuilds it only after
 * statusLine has been cleared, filling a missing reason from the phrase table; toString prints
 * that line, the header group and any body.
 */
package unnamed;

import java.util.Locale;

public final class HttpResponseImpl extends HttpMessageBase implements StatusMatcher {

    public MessageBody entity;

    public StatusLine statusLine;

    public final ProtocolVersion protocolVersion;


    public final int statusCode;


    public final String reasonPhrase;


    public final ReasonCatalog reasonCatalog;


    public final Locale locale;


    /**
     * Reads statusline's parts directly, so a null statusline throws NullPointerException here.
     */
    public HttpResponseImpl(StatusLine statusline,
                            ReasonCatalog catalog, Locale locale) {
        super();
        this.statusLine = statusline;
        this.protocolVersion = statusline.protocolVersion;
        this.statusCode = statusline.statusCode;
        this.reasonPhrase = statusline.reasonPhrase;
        this.reasonCatalog = catalog;
        this.locale = locale;
    }



    public final StatusLine getStatusLine() {
        if (this.statusLine == null) {
            // Rebuilding falls back to LanguageVersion.VERSION_1_1 when no version was stored.
            final ProtocolVersion ver =
                (this.protocolVersion != null) ? this.protocolVersion :
                LanguageVersion.VERSION_1_1;
            final int code = this.statusCode;
            String reason = this.reasonPhrase;
            if ((reason == null) && (this.reasonCatalog != null)) {
                if (this.locale == null) {
                    Locale.getDefault();
                }
                // Codes from 100 to 599 pass; any other code reaches Checks.check with false.
                boolean knownCategory = code >= 100 && code < 600;
                Checks.check("Unknown category for status code " + code, knownCategory);
                // Phrases are grouped by the hundreds digit of the status code
                int category = code / 100;
                // For 404: category 4, index 404 - 400 = 4, so the phrase is PHRASES[4][4] when
                // that row has more than four entries; otherwise the reason stays null.
                int index = code - category * 100;
                String[] phrases = ReasonPhrases.PHRASES[category];
                if (phrases.length > index) {
                    reason = phrases[index];
                }
            }
            this.statusLine = new StatusLine(ver, code, reason);
        }
        return this.statusLine;
    }


    @Override
    public final ProtocolVersion getProtocolVersion() {
        return this.protocolVersion;
    }


    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(getStatusLine());
        sb.append(' ');
        sb.append(this.headergroup);
        if (this.entity != null) {
            sb.append(' ');
            sb.append(this.entity);
        }

        return sb.toString();
    }


}
