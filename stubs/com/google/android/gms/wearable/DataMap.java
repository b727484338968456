// Stand-in for Google Play services' Wearable DataMap: named values of a data item. No data items are
// carried (see Wearable), so a map holds no asset.
package com.google.android.gms.wearable;

public class DataMap {
    public Asset getAsset(String key) {
        return null;
    }
}
