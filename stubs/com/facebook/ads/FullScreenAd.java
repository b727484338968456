// Stand-in for Facebook Audience Network's FullScreenAd: the show options type the program names.
package com.facebook.ads;

public interface FullScreenAd extends Ad {
    /** Options for one show. */
    interface ShowConfigBuilder {
    }
}
