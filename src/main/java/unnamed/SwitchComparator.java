/*
 * Comparator whose ordering is chosen by kind at construction, covering many unrelated element
 * types. Callers must pass elements of the type that their kind casts to, or compare throws
 * ClassCastException. Some kinds delegate to static comparison methods elsewhere, and others
 * compare inline.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.text.webvtt.WebvttCueInfo;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.io.File;
import java.util.Comparator;

public final class SwitchComparator implements Comparator
{
    public final int kind;

    public SwitchComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return ANRHandler.a((InstrumentData) first, (InstrumentData) second);
            case 1:
                // Descending by j: second minus first, so a larger j sorts first.
                return ((Format) second).j - ((Format) first).j;
            case 2:
                return CrashHandler.Companion.b((InstrumentData) first, (InstrumentData) second);
            case 3:
                // Reverse name order, so "b.txt" sorts before "a.txt".
                return ((File) second).getName().compareTo(((File) first).getName());
            case 4:
                File file = (File) first;
                File file2 = (File) second;
                String name = file.getName();
                int prefixLength = FileNames.prefixLength;
                // Compares only the first prefixLength characters of each name, so both names must
                // be at least that long.
                return name.substring(0, prefixLength).compareTo(file2.getName().substring(0, prefixLength));
            case 5:
                Integer firstValue = (Integer) first;
                Integer secondValue = (Integer) second;
                com.google.common.collect.Ordering<Integer> valueOrdering = DefaultTrackSelector.i;
                // -1 sorts before every other value.
                if (firstValue.intValue() == -1) {
                    return secondValue.intValue() == -1 ? 0 : -1;
                }
                if (secondValue.intValue() == -1) {
                    return 1;
                }
                // Otherwise ascending: 3, -1, 1 sorts to -1, 1, 3.
                return firstValue.intValue() - secondValue.intValue();
            case 6:
                Integer firstNumber = (Integer) first;
                Integer secondNumber = (Integer) second;
                com.google.common.collect.Ordering<Integer> ordering = DefaultTrackSelector.i;
                // Treats every pair as equal, so a stable sort keeps the input order.
                return 0;
            case 7:
                return ErrorReportHandler.c((ErrorReportData) first, (ErrorReportData) second);
            case 8:
                byte[] firstBytes = (byte[]) first;
                byte[] secondBytes = (byte[]) second;
                // A shorter array sorts first whatever its content.
                if (firstBytes.length != secondBytes.length) {
                    return firstBytes.length - secondBytes.length;
                }
                for (int index = 0; index < firstBytes.length; index++) {
                    byte firstByte = firstBytes[index];
                    byte secondByte = secondBytes[index];
                    if (firstByte != secondByte) {
                        // Bytes are signed, so -1 sorts before 1; {1,2} against {1,5} returns 2 -
                        // 5 = -3.
                        return firstByte - secondByte;
                    }
                }
                return 0;
            case 9:
                // Casts each entry to CustomAttribute and orders by the natural order of key.
                return ((CustomAttribute) ((AttributeEntry) first)).key.compareTo(((CustomAttribute) ((AttributeEntry) second)).key);
            case 10:
                // Ascending by b; Long.compare gives the sign without subtracting longs.
                return Long.compare(((WebvttCueInfo) first).b, ((WebvttCueInfo) second).b);
            case 11:
                return com.applovin.exoplayer2.j.b.b((com.applovin.exoplayer2.v) first, (com.applovin.exoplayer2.v) second);
            case 12:
                return com.applovin.exoplayer2.j.c.c((Integer) first, (Integer) second);
            case 13:
                return com.applovin.exoplayer2.j.c.e((Integer) first, (Integer) second);
            case 14:
                return com.applovin.exoplayer2.g.f.c.a.b((com.applovin.exoplayer2.g.f.c.a) first,
                        (com.applovin.exoplayer2.g.f.c.a) second);
            case 15:
                return com.applovin.impl.sdk.utils.w.d((String) first, (String) second);
            default:
                // Any kind above 15 or below 0 lands here: case-insensitive string order.
                return ((String) first).compareToIgnoreCase((String) second);
        }
    }
}
