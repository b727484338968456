// Replacement for Kotlin's KCallable as the program's reflection-free callable references use it:
// the type that computeReflected and findReflection hand back. No member is called through it.
package unnamed;

public interface ReflectionFunction {
}
