/*
 * Static quality tables: six quality names, listed in order with matching resolution labels, plus
 * itag arrays.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class VideoQualityConstants {
    public static final String[] qualityLabels;
    public static final List qualityList;
    public static final int[] fallbackItags = {647, 0};
    public static final int[] itags = {1110, 11101, 1111, 1113, 1117, 11114, 11121, 11128, 11135};
    public static boolean initialized;

    static {
        String[] qualityNames = {"tiny", "small", "medium", "large", "hd720", "hd1080"};
        qualityLabels = new String[]{"144p", "240p", "360p", "480p", "720p", "1080p"};
        // qualityList is a fixed-size list view over the names array; index i matches
        // qualityLabels[i], so "hd720" at index 4 pairs with "720p".
        qualityList = Arrays.asList(qualityNames);
    }
}
