// Plain stand-in for the crash reporter's log holder: target is the EntryWriter that keeps the
// log lines of the current session.
package unnamed;

public final class CallChain {
    public Object target;

    public CallChain(Object target) {
        this.target = target;
    }
}
