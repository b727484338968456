// Replacement for the crash reporter's date helper: dates in reports are ISO 8601 in UTC with
// milliseconds.
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormatter {
    // SimpleDateFormat is not thread-safe, so each thread gets its own.
    private static final ThreadLocal<SimpleDateFormat> FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format;
        }
    };

    private DateFormatter() {
    }

    public static String toIsoString(Date date) {
        return FORMAT.get().format(date);
    }
}
