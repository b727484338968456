// Stand-in for Facebook Audience Network's AdError: the errors a load reports. The stand-in ads
// only ever report NO_FILL.
package com.facebook.ads;

public final class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");
    public static final AdError INTERNAL_ERROR = new AdError(2001, "Internal error");

    private final int errorCode;

    /**
     * The message is dropped, unlike Audience Network's AdError, which keeps it for
     * getErrorMessage.
     */
    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
