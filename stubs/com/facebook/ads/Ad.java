// Stand-in for Facebook Audience Network's Ad: what every ad object answers.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();

    /** Options for one load. */
    interface LoadConfigBuilder {
    }
}
