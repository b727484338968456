/*
 * Supplies each thread's initial value by type code, so each thread gets its own builder, date
 * format, cache or Random instead of sharing one.
 */
package unnamed;

import j$.util.DesugarTimeZone;

import java.lang.ref.SoftReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public final class ThreadLocalFactory extends ThreadLocal<Object> {
    public final int type;

    public ThreadLocalFactory(final int type) {
        this.type = type;
    }

    @Override
    public final Object initialValue() {
        switch (this.type) {
            case 0:
                return new StringBuilder("Picasso-");
            case 1:
                // SimpleDateFormat is not thread-safe, so each thread gets its own copy. This one
                // writes seconds precision in UTC, and case 3 adds milliseconds.
                DateFormat secondsFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                secondsFormat.setTimeZone(DesugarTimeZone.getTimeZone("UTC"));
                return secondsFormat;
            case 2:
                return new SoftReference(new HashMap());
            case 3:
                DateFormat millisFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                millisFormat.setTimeZone(DesugarTimeZone.getTimeZone("UTC"));
                return millisFormat;
            case 4:
                return new ThreadLocalState();
            case 5:
                return new ObjectCache();
            default:
                return new Random();
        }
    }

    /**
     * Fixes type 4, so each thread starts with a new ThreadLocalState.
     */
    public ThreadLocalFactory(final ThreadLocalStateOwner owner) {
        this.type = 4;
    }
}
