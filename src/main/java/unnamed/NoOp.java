/*
 * Abstract holder of a static method that does nothing.
 */
package unnamed;

public abstract class NoOp {
	public static void doNothing() {
	}

}
