// Stand-in for AdMob's formats.NativeAd: holds the Image type the native ad getters return.
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {
    /** An image asset of a native ad. */
    public abstract static class Image {
        public abstract Uri getUri();
    }
}
