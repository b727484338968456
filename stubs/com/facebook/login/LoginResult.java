// Stand-in for the Facebook SDK's LoginResult: a successful sign-in (never given on this device, see
// LoginManager).
package com.facebook.login;

public class LoginResult {
    private LoginResult() {
    }
}
