// Replacement for the program's copy of Firebase encoders' timestamp encoder: a Date is written as
// an RFC 3339 string in UTC with milliseconds.
package unnamed;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateValueEncoder implements Marker3 {
    private final SimpleDateFormat format;

    public DateValueEncoder() {
        format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void encode(Object value, ValueEncoderContext context) throws IOException {
        String text;
        // SimpleDateFormat is not thread-safe
        synchronized (format) {
            text = format.format((Date) value);
        }
        context.writeString(text);
    }
}
