// Replacement for Kotlin's Ref.ObjectRef (a mutable slot shared with a lambda or collector),
// under the name the app uses.
package unnamed;

public final class ResultHolder {
    public Object value;
}
