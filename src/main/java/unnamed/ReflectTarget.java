package unnamed;

/**
 * The object whose public methods AppUtils2.getMethodOnTarget looks up by name; only its runtime
 * class is read.
 */
public class ReflectTarget {
}
