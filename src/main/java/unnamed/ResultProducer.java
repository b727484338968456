/*
 * Kotlin function type taking no arguments; invoke() yields its result as an Object.
 */
package unnamed;

public interface ResultProducer extends kotlin.Function {
    public abstract Object invoke();
}
