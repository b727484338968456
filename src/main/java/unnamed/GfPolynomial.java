/*
 * Represents a polynomial over a finite field as an array of field elements, highest degree first.
 * The constructor normalizes the array so the first entry is nonzero, unless the polynomial is
 * zero, in which case the array is exactly {0}. add and toString rely on this by testing
 * coefficients[0] for zero. Addition is a termwise XOR, the rule in fields of characteristic two.
 * toString writes each coefficient as a power of the generator a, found through the field's log
 * table.
 */
package unnamed;

public final class GfPolynomial {

    public final GaloisField field;
    public final int[] coefficients;

    public GfPolynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length != 0) {
            this.field = field;
            int length = coefficients.length;
            // Arrays that are already normalized are kept as given, not copied, so later changes
            // to the caller's array show through.
            if (length <= 1 || coefficients[0] != 0) {
                this.coefficients = coefficients;
                return;
            }
            // Strip leading zero coefficients.
            int firstNonZero = 1;
            // For example, {0, 0, 3, 1} stops at index 2 and becomes {3, 1}, while {0, 0} runs off
            // the end and becomes {0}.
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                this.coefficients = new int[]{0};
                return;
            }
            int[] trimmed = new int[length - firstNonZero];
            this.coefficients = trimmed;
            System.arraycopy(coefficients, firstNonZero, trimmed, 0, length - firstNonZero);
            return;
        }
        // An empty array has no degree and is rejected.
        throw new IllegalArgumentException();
    }

    public final GfPolynomial add(GfPolynomial other) {
        GaloisField otherField = other.field;
        GaloisField thisField = this.field;
        // Both polynomials must use the same field, as judged by equals.
        if (thisField.equals(otherField)) {
            int[] thisCoefficients = this.coefficients;
            // A leading 0 marks the zero polynomial, so the other operand is the sum and is
            // returned unchanged.
            if (thisCoefficients[0] == 0) {
                return other;
            }
            int[] otherCoefficients = other.coefficients;
            if (otherCoefficients[0] == 0) {
                return this;
            }
            int[] larger = thisCoefficients;
            int[] smaller = otherCoefficients;
            // When the lengths are equal the swap makes other the larger one; in every case larger
            // ends up at least as long as smaller.
            if (thisCoefficients.length <= otherCoefficients.length) {
                int[] swap = smaller;
                smaller = larger;
                larger = swap;
            }
            int[] sum = new int[larger.length];
            int lengthDiff = larger.length - smaller.length;
            // The higher terms that only the longer polynomial has are copied over, and the rest
            // line up from the low end. For example, {1, 2, 3} + {5, 6} gives {1, 2^5, 3^6}, which
            // is {1, 7, 5}.
            System.arraycopy(larger, 0, sum, 0, lengthDiff);
            int index = lengthDiff;
            while (index < larger.length) {
                sum[index] = smaller[index - lengthDiff] ^ larger[index];
                index++;
            }
            // Sums of equal length can cancel at the top, as in {1, 2} + {1, 3} = {0, 1}, and the
            // constructor trims that to {1}.
            return new GfPolynomial(thisField, sum);
        }
        throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    }

    public final int degree() {
        return this.coefficients.length - 1;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder(degree() * 8);
        for (int degree = degree(); degree >= 0; degree--) {
            // The coefficient of x^degree sits at index length - 1 - degree, so the loop reads the
            // array from front to back.
            int coefficient = this.coefficients[(this.coefficients.length - 1) - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    sb.append(" - ");
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                // A coefficient of 1 is written only for the constant term, so x^2 prints without
                // a leading 1.
                if (degree == 0 || coefficient != 1) {
                    GaloisField field = this.field;
                    if (coefficient != 0) {
                        // Looks up the exponent e for which a^e equals the coefficient. An
                        // exponent of 0 prints as 1, 1 prints as a, and anything else as a^e. For
                        // example, a coefficient with log 3 on x^2 prints a^3x^2.
                        int exponent = field.logTable[coefficient];
                        if (exponent == 0) {
                            sb.append('1');
                        } else if (exponent != 1) {
                            sb.append("a^");
                            sb.append(exponent);
                        } else {
                            sb.append('a');
                        }
                    } else {
                        throw new IllegalArgumentException();
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(degree);
                    }
                }
            }
        }
        return sb.toString();
    }
}
