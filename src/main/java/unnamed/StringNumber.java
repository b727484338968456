/*
 * Number kept as its text and parsed again on every conversion. Java serialization stores it as a
 * BigDecimal.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.math.BigDecimal;

public final class StringNumber extends Number {
	public final String value;

	public StringNumber(final String value) {
		this.value = value;
	}

	@Override
	public double doubleValue() {
		return Double.parseDouble(value);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof StringNumber) {
			final StringNumber that = (StringNumber) obj;
			// Compares the text, so 1.0 and 1.00 are unequal though numerically the same.
			return this.value == that.value || this.value.equals(that.value);
		}
		return false;
	}

	@Override
	public float floatValue() {
		return Float.parseFloat(value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public int intValue() {
		// Tries int, then long narrowed by a cast, then BigDecimal. For example, 4294967297 fails
		// int, parses as a long and casts to 1, while 1.5 reaches BigDecimal and gives 1.
		try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
            	return (int)Long.parseLong(value);
            } catch (NumberFormatException e2) {
                return new BigDecimal(value).intValue();
            }
        }
	}

	@Override
	public long longValue() {
		try {
            // Text that is not an integer, such as 2.9, falls to BigDecimal and truncates to 2.
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return new BigDecimal(value).longValue();
        }
	}

	@Override
	public String toString() {
		return value;
	}

	/**
	 * Deserializing yields a BigDecimal, not a StringNumber.
	 */
	private Object writeReplace() throws ObjectStreamException {
		return new BigDecimal(value);
	}
}
