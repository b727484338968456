/*
 * Finds the first char that a subclass's matches test accepts, and adapts that test to the object
 * predicate interface.
 */
package unnamed;

public abstract class CharMatcher implements ObjectPredicate {
	public int indexIn(CharSequence sequence, int start) {
		int length = sequence.length();
		Preconditions2.checkPositionIndex(start, length);

		// start equal to length is allowed: the loop never runs and -1 is returned.
		for (int index = start; index < length; ++index) {
			if (this.matches(sequence.charAt(index))) {
				return index;
			}
		}

		return -1;
	}

	public abstract boolean matches(char c);

	@Override
	public final boolean apply(Object value) {
		return this.matches((Character) value);
	}
}
