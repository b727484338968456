/*
 * Builds a Bundle of media metadata, either empty or copied from an existing MediaMetadataCompat,
 * and checks each String value against the key-type table.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

import androidx.collection.SimpleArrayMap;

public final class MediaMetadataBuilder {
    public final Bundle bundle;

    public MediaMetadataBuilder() {
        this.bundle = new Bundle();
    }

    public MediaMetadataBuilder(MediaMetadataCompat mediaMetadataCompat) {
        // Works on a copy of the source's bundle, so puts made here leave the original metadata's
        // bundle unchanged.
        Bundle bundle = new Bundle(mediaMetadataCompat.c);
        this.bundle = bundle;
        MediaUtils.prepare(bundle);
    }

    public final void putString(String str, String str2) {
        SimpleArrayMap simpleArrayMap = MediaMetadataCompat.f;
        // only keys registered with the String type (1) may take a String
        if (simpleArrayMap.containsKey(str) && ((Integer) simpleArrayMap.getOrDefault(str, null)).intValue() != 1) {
            throw new IllegalArgumentException(StringUtil.concat("The ", str, " key cannot be used to put a String"));
        }
        // Keys missing from the table pass the check and are stored as a CharSequence.
        this.bundle.putCharSequence(str, str2);
    }
}
