// Plain stand-in for the push SDK's focus time processor of sessions attributed to a notification
// (the SDK is not part of this build; the base stand-in counts no time).
package unnamed;

public final class AttributedTimeTracker extends com.onesignal.d {
}
