// Replacement for Firebase's ComponentContainer as a component factory (Converter.transform)
// sees it, under the name the app uses. It is the app's ComponentFactory under another name:
// get and getAll are that interface's getInstance and getSetBindings.
package unnamed;

import java.util.Set;

public interface Request2 extends ComponentFactory {
    /** The instance bound to the type, as getInstance. */
    default Object get(Class type) {
        return getInstance(type);
    }

    /** Every instance of a set binding of the type, as getSetBindings. */
    default Set getAll(Class type) {
        return getSetBindings(type);
    }
}
