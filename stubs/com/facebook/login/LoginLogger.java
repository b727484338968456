// Stand-in for the Facebook SDK's LoginLogger: logs sign-in steps (none happen on this device).
package com.facebook.login;

public class LoginLogger {
    private LoginLogger() {
    }
}
