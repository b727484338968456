// Replacement for media3's DefaultExtractorsFactory (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.extractor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/** Makes the extractors for each container. */
public final class DefaultExtractorsFactory {
    /** Container types in the order they are tried. */
    public static final int[] b = new int[0];

    /** Loads an extension extractor. */
    public static final class ExtensionLoader {
        /** Gives the extension extractor's constructor. */
        public interface ConstructorSupplier {
            /**
             * Returns a raw Constructor; media3's supplier is typed to an Extractor subclass.
             */
            Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
                    InvocationTargetException;
        }
    }
}
