/*
 * Replacement for Kotlin's lazy-value type (kotlin.Lazy, without isInitialized, which no file
 * calls) under the name the app's files use: something that hands out one value.
 */
package unnamed;

public interface ValueProvider {
    Object getValue();
}
