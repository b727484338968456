// Stand-in for MoPub's MoPubNetworkError: only its Reason values, which a switch map in the
// program's copy of a MoPub class indexes (ordinals 0 to 3).
package com.mopub.network;

public class MoPubNetworkError extends Exception {
    public enum Reason {
        WARMING_UP,
        NO_FILL,
        BAD_HEADER_DATA,
        BAD_BODY
    }
}
