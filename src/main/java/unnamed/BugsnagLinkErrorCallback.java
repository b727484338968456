/*
 * Bugsnag error callback that relabels the first error of a report after a native library failed
 * to link. Kind 0 sets class "AnrLinkError" and a message saying ANRs will not be reported. Any
 * other kind sets "NdkLinkError" and a message saying NDK errors will not be reported. One static
 * instance exists for each kind.
 */
package unnamed;

import com.bugsnag.android.NdkPlugin;

public final class BugsnagLinkErrorCallback implements ErrorEventCallback {


    public static final BugsnagLinkErrorCallback ndkLinkErrorHandler = new BugsnagLinkErrorCallback(1);

    public static final BugsnagLinkErrorCallback anrLinkErrorHandler = new BugsnagLinkErrorCallback(0);


    public final int kind;

    public BugsnagLinkErrorCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onError(ErrorEvent event) {
        switch (this.kind) {

            case 0 : {
                Preconditions2.checkNotNullParam(event, "it");
                // Only errors.get(0) is rewritten; both the event and that first error are checked
                // for null before they are used.
                ReportEvent error = (ReportEvent)event.report.errors.get(0);
                Preconditions2.checkNotNullValue(error, "error");
                error.setErrorClass("AnrLinkError");
                error.error.message = "Native library could not be linked. Bugsnag will not report ANRs. See https://docs.bugsnag.com/platforms/android/anr-link-errors";
                return;
            }
            default : {
                Preconditions2.checkNotNullParam(event, "it");
                ReportEvent error = (ReportEvent)event.report.errors.get(0);
                Preconditions2.checkNotNullValue(error, "error");
                error.setErrorClass("NdkLinkError");
                NdkPluginCompanion companion = NdkPlugin.Companion;
                error.error.message = "Native library could not be linked. Bugsnag will not report NDK errors. See https://docs.bugsnag.com/platforms/android/ndk-link-errors";
            }
        }

    }
}
