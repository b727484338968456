/*
 * Value type for one native stack frame: program counter, symbol, optional file, offset and
 * importance. equals compares all five fields, with a null-safe check for file. hashCode mixes the
 * same fields with the multiplier 1000003, so equal frames hash alike.
 */
package unnamed;

public final class StackFrame extends StackFrameBase {
    public final int importance;
    public final String file;
    public final long offset;
    public final long pc;
    public final String symbol;

    public StackFrame(long pc, String symbol, String file, long offset, int importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof StackFrameBase) {
            StackFrame other = (StackFrame) obj;
            // symbol must be non-null, both here and in hashCode, because it is dereferenced
            // without a check.
            if (this.pc == other.pc && this.symbol.equals(other.symbol)) {
                String str = this.file;
                if (str != null ? str.equals(other.file) : other.file == null) {
                    if (this.offset != other.offset || this.importance != other.importance) {
                        return false;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.pc;
        // Each long is folded to an int by XORing its high and low halves, as Long.hashCode does,
        // and then combined in an XOR-and-multiply chain.
        int hashCode = (((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ this.symbol.hashCode()) * 1000003;
        String str = this.file;
        int hashCode2 = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        long j2 = this.offset;
        // importance is XORed in last, without a final multiply.
        return this.importance ^ ((hashCode2 ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Frame{pc=");
        sb.append(this.pc);
        sb.append(", symbol=");
        sb.append(this.symbol);
        sb.append(", file=");
        sb.append(this.file);
        sb.append(", offset=");
        sb.append(this.offset);
        sb.append(", importance=");
        return DeliveryStatusMapper.appendTail(sb, this.importance, "}");
    }
}
