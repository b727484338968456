// Stand-in for AppLovin MAX's MaxAd: the getters the program reads from a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    MaxAdFormat getFormat();

    double getRevenue();

    String getNetworkName();

    String getNetworkPlacement();
}
