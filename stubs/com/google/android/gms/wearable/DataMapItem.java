// Stand-in for Google Play services' Wearable DataMapItem: a data item read as a DataMap. No data
// items are carried (see Wearable), so the map is empty.
package com.google.android.gms.wearable;

public class DataMapItem {
    private final DataMap dataMap = new DataMap();

    private DataMapItem() {
    }

    public static DataMapItem fromDataItem(DataItem item) {
        // The item is ignored here; the real one decodes its data.
        return new DataMapItem();
    }

    public DataMap getDataMap() {
        return dataMap;
    }
}
