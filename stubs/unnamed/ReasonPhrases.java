/*
 * Replacement for the program's copy of Apache HttpCore's English reason phrase table: the
 * standard HTTP reason phrases (RFC 7231 and companions), indexed by the hundreds digit of the
 * status code and then by the rest; codes without a phrase hold null.
 */
package unnamed;

public final class ReasonPhrases {
    public static final String[][] PHRASES = {
        null,
        {"Continue", "Switching Protocols", "Processing"},
        {"OK", "Created", "Accepted", "Non Authoritative Information", "No Content", "Reset Content",
            "Partial Content", "Multi-Status"},
        {"Multiple Choices", "Moved Permanently", "Moved Temporarily", "See Other", "Not Modified",
            "Use Proxy", null, "Temporary Redirect", "Permanent Redirect"},
        {"Bad Request", "Unauthorized", "Payment Required", "Forbidden", "Not Found", "Method Not Allowed",
            "Not Acceptable", "Proxy Authentication Required", "Request Timeout", "Conflict", "Gone",
            "Length Required", "Precondition Failed", "Request Too Long", "Request-URI Too Long",
            "Unsupported Media Type", "Requested Range Not Satisfiable", "Expectation Failed", null, null,
            null, null, "Unprocessable Entity", "Locked", "Failed Dependency", null, null, null, null,
            "Too Many Requests"},
        {"Internal Server Error", "Not Implemented", "Bad Gateway", "Service Unavailable", "Gateway Timeout",
            "HTTP Version Not Supported", null, "Insufficient Storage"},
    };

    private ReasonPhrases() {
    }
}
