// Stand-in for AppLovin MAX's MaxError: the error handed to listeners when an ad cannot be had.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
