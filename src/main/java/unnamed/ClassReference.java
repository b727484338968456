/*
 * Wraps a Java Class for use where a class holder is expected, and derives a readable simple name
 * from it. Equality and hashing go through AdLoader2.toKClass, so two references are equal when
 * their converted values are equal. toString marks that reflection is unavailable. A static table,
 * built once at class load, maps each function interface Function0 to Function22 to its list
 * position.
 */
package unnamed;

import kotlin.jvm.functions.*;
import kotlin.text.StringsKt;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public final class ClassReference implements KClassHolder, ClassProvider {
    /**
     * Maps each FunctionN interface to N; for example, Function3 maps to 3.
     */
    public static final Map knownClasses;
    public final Class jClass;

    public ClassReference(Class jClass) {
        Preconditions2.requireNotNull(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public final Class getType() {
        return this.jClass;
    }

    /**
     * Anonymous classes yield null. Local classes drop their enclosing method or constructor
     * prefix. Arrays of a primitive with a mapped name append "Array" to that name, and other
     * arrays give just "Array". All other classes use ContextUtils.simpleNameOf, with the JVM
     * simple name as a fallback.
     */
    public final String getSimpleName() {
        Class jClass = this.jClass;
        Preconditions2.requireNotNull(jClass, "jClass");
        String name = null;
        boolean isAnonymousClass = jClass.isAnonymousClass();
        int index;
        if (!isAnonymousClass) {
            if (jClass.isLocalClass()) {
                name = jClass.getSimpleName();
                Method enclosingMethod = jClass.getEnclosingMethod();
                if (enclosingMethod != null) {
                    // For example, simple name "run$Helper" in method "run" becomes "Helper"; the
                    // whole name is kept if the prefix is absent.
                    name = StringsKt.substringAfter(name, enclosingMethod.getName() + "$", name);
                } else {
                    Constructor enclosingConstructor = jClass.getEnclosingConstructor();
                    if (enclosingConstructor != null) {
                        name = StringsKt.substringAfter(name, enclosingConstructor.getName() + "$", name);
                    } else {
                        // Without an enclosing method or constructor, everything up to and
                        // including the first '$' is dropped; a name without '$' is kept.
                        int index1 = StringUtils.indexOf(name, '$', 0, false, 6);
                        if (index1 != -1) {
                            index = index1 + 1;
                            name = name.substring(index, name.length());
                            Preconditions2.checkNotNullExpression(name, "substring(...)");
                        }
                    }
                }
            } else if (jClass.isArray()) {
                Class componentType = jClass.getComponentType();
                if (componentType.isPrimitive()) {
                    String simpleName = ContextUtils.simpleNameOf(componentType.getName());
                    if (simpleName != null) {
                        name = simpleName.concat("Array");
                    }
                }

                // Object arrays and primitives without a mapped name fall back to the plain
                // "Array".
                if (name == null) {
                    name = "Array";
                }
            } else {
                name = ContextUtils.simpleNameOf(jClass.getName());
                if (name == null) {
                    name = jClass.getSimpleName();
                }
            }
        }

        return name;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only other ClassReference instances can be equal.
        return obj instanceof ClassReference && Preconditions2.areEqual(AdLoader2.toKClass(this), AdLoader2.toKClass((KClassHolder) obj));
    }

    @Override
    public final int hashCode() {
        return AdLoader2.toKClass(this).hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass + " (Kotlin reflection is not available)";
    }

    static {
        // Maps each listed class to its position in the list.
        int position = 0;
        Iterable classes = (Iterable) CollectionUtilsKt.listOf(new Class[]{Function0.class, Function1.class, Function2.class,
                Function3.class, Function4.class, Function5.class, Function6.class, Function7.class, Function8.class,
                Function9.class, Function10.class, Function11.class, Function12.class, Function13.class, Function14.class,
                Function15.class, Function16.class, Function17.class, Function18.class, Function19.class, Function20.class,
                Function21.class, Function22.class});
        ArrayList pairs = new ArrayList<>(IterableUtils.collectionSizeOrDefault(classes));
        for (Object item : classes) {
            int next = position + 1;
            if (position < 0) {
                CollectionUtilsKt.throwIndexOverflow();
                throw null;
            }
            Class type = (Class) item;
            Integer boxedPosition = position;
            pairs.add(new Pair2(type, boxedPosition));
            position = next;
        }
        // The (class, position) pairs are collected into the map; with 23 entries, the last one,
        // Function22, maps to 22.
        knownClasses = MapUtils.toMap(pairs);
    }
}
