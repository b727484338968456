// Stand-in for Google Play services' Wearable MessageEvent: a message as delivered to a listener.
package com.google.android.gms.wearable;

public interface MessageEvent {
    String getPath();
}
