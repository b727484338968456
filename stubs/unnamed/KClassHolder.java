// Replacement for Kotlin's KClass marker (a class as Kotlin reflection sees it), under the name
// the app uses; ClassReference implements it and wraps the Java class.
package unnamed;

public interface KClassHolder {
}
