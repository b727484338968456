/*
 * Filename filter whose rule is chosen by kind. Kinds 0 to 2 check for the ".ae" or "event"
 * prefix, the last of them also rejecting names that end in an underscore. Kinds 3 and above
 * delegate to the error-report and instrumentation helpers.
 */
package unnamed;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.io.File;
import java.io.FilenameFilter;

public final class LogFileFilter implements FilenameFilter {
    public final int kind;

    public LogFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file, String name) {
        switch (this.kind) {
            case 0:
                return name.startsWith(".ae");
            case 1:
                return name.startsWith("event");
            case 2:
                // For example, "event1" passes but "event1_" is rejected.
                return name.startsWith("event") && !name.endsWith("_");
            case 3:
                return ErrorReportHandler.b(file, name);
            case 4:
                return InstrumentUtility.b(file, name);
            case 5:
                return InstrumentUtility.a(file, name);
            default:
                return InstrumentUtility.c(file, name);
        }
    }
}
