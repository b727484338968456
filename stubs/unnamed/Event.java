// Plain stand-in for the crash vendor's Event (the vendor SDK is not part of this build): a report
// the callbacks see and the event store keeps; the program reads none of its members.
package unnamed;

public final class Event {
}
