// Stand-in for the Bugsnag SDK's ErrorType: where an error came from; C is native code.
package com.bugsnag.android;

public enum ErrorType {
    C
}
