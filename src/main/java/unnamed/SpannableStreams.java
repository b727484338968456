/*
 * Converts a Spannable's char stream into the desugared IntStream type through its wrapper
 * converter.
 */
package unnamed;

import android.text.Spannable;

import j$.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

public abstract class SpannableStreams {

    public static IntStream charStream(Spannable spannable) {
        return IntStream$VivifiedWrapper.convert(spannable.chars());
    }
}
