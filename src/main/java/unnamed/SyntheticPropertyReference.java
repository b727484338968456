/*
 * A property reference whose call path can only end by throwing. invoke first runs
 * resolveReflection. That throws for synthetic Java properties and also throws when findReflection
 * yields this same object. Otherwise it recurses into the reflected object.
 */
package unnamed;

public final class SyntheticPropertyReference extends JavaPropertyBase implements FeatureMarker, CancelAction {
    @Override
    public final ReflectionFunction computeReflected() {
        // Reading INSTANCE forces PrimitiveMapper to be loaded; the method then returns this
        // object itself.
        PrimitiveMapper.INSTANCE.getClass();
        return this;
    }

    public final void resolveReflection() {
        if (isSyntheticJavaProperty) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        }
        ReflectionFunction reflection = findReflection();
        // Getting this object back means no separate reflection implementation is available.
        if (reflection == this) {
            throw new ReflectionUnsupportedException("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
        }
        ((SyntheticPropertyReference) reflection).resolveReflection();
    }

    @Override
    public final Object invoke(Object obj) {
        resolveReflection();
        // Reached only if resolveReflection returns normally, which none of its paths do; throw
        // null would raise a NullPointerException.
        throw null;
    }

    public SyntheticPropertyReference(Class container, Object receiver, String name, String descriptor) {
        super(container, receiver, name, descriptor);
    }
}
