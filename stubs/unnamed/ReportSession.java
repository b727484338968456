// Replacement for the program's copy of Crashlytics' report session part. The program only holds
// and compares it; its fields are not read.
package unnamed;

public final class ReportSession {
}
