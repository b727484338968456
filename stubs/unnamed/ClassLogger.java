// Replacement for the program's copy of the Android HttpClient log wrapper, made for a class; the
// program writes nothing through it.
package unnamed;

public final class ClassLogger {
    public ClassLogger(Class owner) {
    }
}
