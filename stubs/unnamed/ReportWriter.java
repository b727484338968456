// Replacement for a class that the app's shrinker merged from library internals: Apache
// HttpClient's VersionInfo (made from module, release, timestamp and class loader; only the release
// is kept), the crash vendor's report
// writer (a plain stand-in: no crash reporter runs in this build, so a report is only logged) and
// a SharedPreferences line store (key, lines, prefs, separator; no constructor of that role is
// called, so those stay null).
package unnamed;

import android.util.Log;

public final class ReportWriter {
    public final Object release;
    public Object key;
    public Object lines;
    public Object prefs;
    public Object separator;

    /**
     * Only the release is kept here; module, timestamp and class loader are dropped, unlike
     * HttpClient's VersionInfo, which keeps each for its getters.
     */
    public ReportWriter(String module, String release, String timestamp, String classloader) {
        this.release = release;
    }

    public void writeReport(Throwable throwable, Thread thread, String sessionId, String type, long timestampSeconds, boolean fatal) {
        Log.d("ReportWriter", type + " report for session " + sessionId + " on thread " + thread.getName(), throwable);
    }
}
