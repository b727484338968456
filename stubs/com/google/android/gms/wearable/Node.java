// Stand-in for Google Play services' Wearable Node: a connected peer (see Wearable).
package com.google.android.gms.wearable;

public interface Node {
    String getId();
}
