// Stand-in for Google Play services' Wearable DataItem: a data item addressed by its uri.
package com.google.android.gms.wearable;

import android.net.Uri;

public interface DataItem {
    Uri getUri();
}
