// Plain stand-in for the crash reporting vendor's "is the SDK initialised" check (the vendor SDK
// is not part of this build): no crash reporter is ever started, so callers skip reporting.
package unnamed;

public final class CrashReportingState {
    private CrashReportingState() {
    }

    public static boolean isInitialized() {
        return false;
    }
}
