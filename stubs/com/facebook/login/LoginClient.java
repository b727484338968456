// Stand-in for the Facebook SDK's LoginClient: a sign-in Result and the listener of it. No sign-in
// runs on this device (see LoginManager).
package com.facebook.login;

public class LoginClient {
    private LoginClient() {
    }

    public interface OnCompletedListener {
        void onCompleted(Result result);
    }

    public static final class Result {
        private Result() {
        }
    }
}
