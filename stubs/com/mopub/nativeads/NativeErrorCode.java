// Stand-in for MoPub's NativeErrorCode (MoPub 5.x is not served): the failures the program's
// native adapters report.
package com.mopub.nativeads;

public enum NativeErrorCode {
    UNSPECIFIED(10000),
    NETWORK_INVALID_STATE(10003),
    NETWORK_NO_FILL(10004),
    NATIVE_ADAPTER_CONFIGURATION_ERROR(10005);

    private final int intCode;

    NativeErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
