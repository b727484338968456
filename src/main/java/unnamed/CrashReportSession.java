/*
 * Immutable value holding a report, its session id and a report file, with equality, hashing and
 * text built from all three fields.
 */
package unnamed;

import java.io.File;

public final class CrashReportSession {
    public final SessionReport report;
    public final String sessionId;
    public final File reportFile;

    public CrashReportSession(ReportRecord report, String str, File file) {
        this.report = report;
        // Only sessionId is checked for null; report and reportFile are stored as given.
        if (str == null) {
            throw new NullPointerException("Null sessionId");
        } else {
            this.sessionId = str;
            this.reportFile = file;
            return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof CrashReportSession) {
            CrashReportSession other = (CrashReportSession) obj;
            SessionReport report = other.report;
            // Equal only when report, session id and file each match; any mismatch yields false.
            z = !this.report.equals(report) || !this.sessionId.equals(other.sessionId) || !this.reportFile.equals(other.reportFile) ? false : z;
            return z;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from the report hash, then for each later field multiplies by 1000003 and XORs in
        // that field's hash, so swapping field values usually changes the result.
        return ((((this.report.hashCode() ^ 1000003) * 1000003) ^ this.sessionId.hashCode()) * 1000003) ^ this.reportFile.hashCode();
    }

    @Override
    public final String toString() {
        return "CrashlyticsReportWithSessionId{report=" + this.report + ", sessionId=" + this.sessionId + ", reportFile=" + this.reportFile + "}";
    }
}
