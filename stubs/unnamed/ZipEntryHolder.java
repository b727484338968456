// Plain stand-in for Play Core SplitCompat's native library entry: one entry of a split APK that
// the extractor copies out.
package unnamed;

import java.util.zip.ZipEntry;

public final class ZipEntryHolder {
    public final ZipEntry entry;

    public ZipEntryHolder(ZipEntry entry) {
        this.entry = entry;
    }
}
