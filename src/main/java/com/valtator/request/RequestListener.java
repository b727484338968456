package com.valtator.request;

import unnamed.ErrorListener;

/**
 * Listener for receiving OpenRTB Bid Responses and failures to those results.
 */
public interface RequestListener extends ErrorListener {
    /**
     * Callback notifying successful receipt of a complete {@code AdResponse}
     * @param response bid response for a submitted auction request
     */
    void onAdResponse(AdResponse response);
}
