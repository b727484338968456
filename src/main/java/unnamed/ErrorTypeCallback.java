/*
 * Adjusts an error event before it is reported by setting the stored severity and giving the first
 * error entry the stored message and grouping hash. It also marks every entry with ErrorType.C.
 * When the event holds no error entries, only the severity changes.
 */
package unnamed;

import com.bugsnag.android.ErrorType;
import com.bugsnag.android.Severity;

import java.util.Iterator;
import java.util.List;

public final class ErrorTypeCallback implements EventCallback {
    public final Severity severity;
    public final String message;
    public final String groupingHash;

    public ErrorTypeCallback(Severity severity, String message, String groupingHash) {
        this.severity = severity;
        this.message = message;
        this.groupingHash = groupingHash;
    }

    @Override
    public void onError(ErrorEvent event) {
        event.setSeverity(severity);
        List reportEvents = event.impl.errors;
        if (!reportEvents.isEmpty()) {
            ReportEvent firstEvent = (ReportEvent)reportEvents.get(0);
            firstEvent.setMessage(message);
            firstEvent.details.groupingHash = groupingHash;
        // Runs only when entries exist, and it includes the first entry, so that entry gets both
        // the message and the type.
        Iterator iterator = reportEvents.iterator();
        while (iterator.hasNext()) {
            ReportEvent reportEvent = (ReportEvent)iterator.next();
            ErrorType type = ErrorType.C;
            if (type != null) {
                reportEvent.details.type = type;
            } else {
                reportEvent.logger.warn("Invalid null value supplied to error.type, ignoring");
            }
        }
        }
    }
}
