// Replacement for media3's Timeline (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.common;

/** The structure of the media being played. */
public abstract class Timeline {
    /** One period of the timeline. */
    public static final class Period implements Bundleable {
        // Bundle keys.
        public static final String j = "j";
        public static final String k = "k";
        public static final String l = "l";
        public static final String m = "m";
        public static final String n = "n";

        /** Sets every field; returns this period. */
        public Period k(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs,
                AdPlaybackState adPlaybackState, boolean isPlaceholder) {
            // Sets nothing, unlike media3, which copies every argument into the period.
            return this;
        }
    }

    /** One window of the timeline. */
    public static final class Window implements Bundleable {
        // Bundle keys.
        public static final String w = "w";
        public static final String x = "x";
        public static final String y = "y";
        public static final String z = "z";
        public static final String A = "A";
        public static final String B = "B";
        public static final String C = "C";
        public static final String D = "D";
        public static final String E = "E";
        public static final String F = "F";
        public static final String G = "G";
        public static final String H = "H";
        public static final String I = "I";

        /** The uid of a window rebuilt from a bundle. */
        public static final Object u = new Object();

        public boolean n;

        /** Sets every field; returns this window. */
        public Window b(Object uid, MediaItem mediaItem, Object manifest, long presentationStartTimeMs,
                long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, boolean isSeekable, boolean isDynamic,
                MediaItem.LiveConfiguration liveConfiguration, long defaultPositionUs, long durationUs,
                int firstPeriodIndex, int lastPeriodIndex, long positionInFirstPeriodUs) {
            // Sets nothing either; media3 copies each argument into the window's fields.
            return this;
        }
    }
}
