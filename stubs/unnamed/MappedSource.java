// Replacement for Kotlin's lazy sequences (kotlin.sequences TransformingSequence and
// GeneratorSequence, merged into one class by the app's shrinker), under the name the app uses:
// a transforming sequence holds source and transform (read by MappingIterator), a generator
// sequence holds seedFunction and nextFunction (read by GeneratorIterator).
package unnamed;

public final class MappedSource {
    public final Object source;
    public final Object transform;
    /** A kotlin Function0 giving the first value (null ends the sequence at once). */
    public final Object seedFunction;
    /** A one-argument function giving the value after the one passed (null ends it). */
    public final Object nextFunction;

    public MappedSource(Object source, Object transform, Object seedFunction, Object nextFunction) {
        this.source = source;
        this.transform = transform;
        this.seedFunction = seedFunction;
        this.nextFunction = nextFunction;
    }
}
