// Plain stand-in for the crash vendor's Error of an event (the vendor SDK is not part of this
// build): the error class, message, type and grouping hash that error callbacks read and change.
package unnamed;

public final class ReportEvent {
    public final Details details;
    /** The same details under the name the link error callbacks use. */
    public final Details error;
    public final Logger2 logger;

    public ReportEvent(String errorClass, String message, String errorType, Logger2 logger) {
        Details d = new Details();
        d.errorClass = errorClass;
        d.message = message;
        d.errorType = errorType;
        this.details = d;
        this.error = d;
        this.logger = logger;
    }

    public void setErrorClass(String errorClass) {
        if (errorClass == null) {
            logger.warning("Invalid null value supplied to error.errorClass, ignoring", null);
        } else {
            details.errorClass = errorClass;
        }
    }

    public void setMessage(String message) {
        details.message = message;
    }

    /** What one error of an event holds. */
    public static final class Details {
        public String errorClass;
        public String message;
        /** Where the error comes from, e.g. "ANR" for an app-not-responding report. */
        public String errorType;
        public String groupingHash;
        /** The platform the error is of (the vendor's ErrorType). */
        public Object type;
    }
}
