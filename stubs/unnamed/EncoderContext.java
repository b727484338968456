// Replacement for the program's copy of ZXing Data Matrix's EncoderContext: the message being
// encoded, the read position, the codewords written so far and the symbol size they need.
package unnamed;

public final class EncoderContext {
    public final String msg;
    /** Index of the next char of msg to encode. */
    public int pos;
    /** Codewords written so far, one char each. */
    public final StringBuilder sb;
    /** Scheme the next encoder should use (0 ASCII, 1 C40, 2 Text, 3 X12, 4 EDIFACT, 5 Base 256), -1 for none. */
    public int newEncoding = -1;
    /** Smallest symbol for the codewords counted so far; null until updateSymbolInfo runs. */
    public SymbolInfo symbolInfo;

    public EncoderContext(String msg) {
        this.msg = msg;
        this.sb = new StringBuilder(msg.length());
    }

    public boolean hasMore() {
        return pos < msg.length();
    }

    public char currentChar() {
        return msg.charAt(pos);
    }

    public void writeChar(char codeword) {
        sb.append(codeword);
    }

    /** Picks a bigger symbol once len codewords no longer fit the current one. */
    public void updateSymbolInfo(int len) {
        if (symbolInfo == null || len > symbolInfo.dataCapacity) {
            // The lookup goes by length alone, while ZXing also passes the symbol shape and the
            // minimum and maximum sizes taken from its hints.
            symbolInfo = SymbolInfo.lookup(len);
        }
    }
}
