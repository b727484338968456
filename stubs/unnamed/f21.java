/*
 * Replacement for kotlin.Unit under the name the app's shrinker gave it: the one value a function
 * returns when it has nothing to return.
 */
package unnamed;

public final class f21 {
    public static final f21 a = new f21();

    private f21() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
