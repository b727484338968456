/*
 * A two-argument callback that unboxes an Integer and a Long and passes them, with the source and
 * three result holders, to ZipFilesKt. The constructor's argument order picks the target: holder
 * first gives mode 1 and calls c, while source first gives mode 0 and calls b.
 */
package unnamed;

import okio.BufferedSource;
import okio.internal.ZipFilesKt;

public final class ZipEntryInvoker implements BinaryInvoker {
    public final int mode;
    public final ResultHolder first;
    public final ResultHolder second;
    public final BufferedSource source;
    public final ResultHolder third;

    public ZipEntryInvoker(ResultHolder resultHolder, BufferedSource bufferedSource, ResultHolder resultHolder2, ResultHolder resultHolder3) {
        this.mode = 1;
        this.first = resultHolder;
        this.source = bufferedSource;
        this.second = resultHolder2;
        this.third = resultHolder3;
    }

    public ZipEntryInvoker(BufferedSource bufferedSource, ResultHolder resultHolder, ResultHolder resultHolder2, ResultHolder resultHolder3) {
        this.mode = 0;
        this.source = bufferedSource;
        this.first = resultHolder;
        this.second = resultHolder2;
        this.third = resultHolder3;
    }

    @Override
    public final Object invoke(Object boxedInt, Object boxedLong) {
        int mode = this.mode;
        // The arguments must be an Integer and a Long. Any other type throws ClassCastException,
        // and null throws NullPointerException on unboxing.
        int intValue = (Integer) boxedInt;
        long longValue = (Long) boxedLong;
        switch (mode) {
            case 0:
                return ZipFilesKt.b(this.first, this.source, this.second, this.third, intValue, longValue);
            default:
                return ZipFilesKt.c(this.first, this.source, this.second, this.third, intValue, longValue);
        }
    }
}
