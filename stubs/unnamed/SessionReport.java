// Replacement for the program's copy of Crashlytics' report base class: the common type of crash
// reports (ReportRecord) and the charset their text parts are encoded in.
package unnamed;

import java.nio.charset.Charset;

public abstract class SessionReport {
    public static final Charset CHARSET = Charset.forName("UTF-8");
}
