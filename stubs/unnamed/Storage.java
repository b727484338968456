// Replacement for the crash reporter's breadcrumb source (the vendor SDK is not part of this
// build): it is handed the object that records analytics events in the crash log.
package unnamed;

public interface Storage {
    void setDelegate(WrappedReference delegate);
}
