// Replacement for the program's copy of Crashlytics' NDK files payload of a report. The program
// only holds and compares it; its fields are not read.
package unnamed;

public final class NdkPayload {
}
