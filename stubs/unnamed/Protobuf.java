// Replacement for the program's copy of Firebase encoders' @Protobuf field annotation: the key
// under which a field descriptor's protobuf tag is stored (the tag itself is carried by
// ProtobufAnnotation).
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Declares no tag or intEncoding member, unlike the Firebase encoders annotation, which has both.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Protobuf {
}
