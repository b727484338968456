/*
 * Runtime-retained annotation holding a Class value and a nullSafe flag that defaults to true.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NullSafeAnnotation {
    boolean nullSafe() default true;

    Class value();
}
