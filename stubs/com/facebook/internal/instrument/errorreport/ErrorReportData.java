// Stand-in for the Facebook SDK's ErrorReportData: one error report (the stand-in writes none).
package com.facebook.internal.instrument.errorreport;

public class ErrorReportData {
    private ErrorReportData() {
    }
}
