// Stand-in for MoPub's MoPubErrorCode: the failure the program's adapters report.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    /**
     * Only one of MoPub's many error codes.
     */
    NETWORK_NO_FILL
}
