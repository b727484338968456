// Stand-in for Google Play services' Wearable Asset: a reference to binary data of a data item.
package com.google.android.gms.wearable;

public class Asset {
}
