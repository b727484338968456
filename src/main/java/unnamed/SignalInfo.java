/*
 * Value object holding a name, a code and an address. Equality compares all three fields, hashCode
 * mixes each field with the multiplier 1000003, and toString renders them as Signal{...}. The name
 * and code must be non-null, because equals and hashCode call methods on them.
 */
package unnamed;

public final class SignalInfo extends SignalBase {

    public final String name;
    public final String code;
    public final long address;

    public SignalInfo(String name, String code, long address) {
        this.name = name;
        this.code = code;
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SignalBase)) {
            return false;
        }

        SignalBase that = (SignalBase) o;
        return (this.name.equals(((SignalInfo) that).name)
                && this.code.equals(((SignalInfo) that).code)
                && this.address == ((SignalInfo) that).address);
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        // Multiplying before each XOR makes the hash depend on field order, so swapping name and
        // code changes it.
        h$ *= 1000003;
        h$ ^= name.hashCode();
        h$ *= 1000003;
        h$ ^= code.hashCode();
        h$ *= 1000003;
        // Folds the 64-bit address into the hash by XOR of its high and low halves; the compound
        // assignment narrows the long result to int.
        h$ ^= (address >>> 32) ^ address;
        return h$;
    }

    @Override
    public String toString() {
        return MapUtils.appendAndBuild(new StringBuilder("Signal{name=").append(name).append(", code=").append(code)
                .append(", address="), address, "}");
    }
}
