// Plain stand-in for the push SDK's focus time processor of sessions with no notification
// attribution (the SDK is not part of this build; the base stand-in counts no time).
package unnamed;

public final class UnattributedTimeTracker extends com.onesignal.d {
}
