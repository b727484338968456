// Replacement for the program's copy of Apache HttpCore's HTTP constants: the whitespace test
// that header parsing uses to trim names and values.
package unnamed;

public final class CharChecks {
    private CharChecks() {
    }

    /** Space, tab, CR and LF are HTTP whitespace. */
    public static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n';
    }
}
