// Plain stand-in for the crash vendor's Error of an event (the vendor SDK is not part of this
// build): the error type that the ANR check reads.
package unnamed;

public final class ReportEvent {
    public final Details details = new Details();

    /** What one error of an event holds. */
    public static final class Details {
        /** Where the error comes from, e.g. "ANR" for an app-not-responding report. */
        public String errorType;
    }
}
