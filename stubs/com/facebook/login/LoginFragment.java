// Stand-in for the Facebook SDK's LoginFragment (activity-result and completion steps under the shrunk
// names e, f). No sign-in screen is shown on this device.
package com.facebook.login;

import androidx.activity.result.ActivityResult;

public class LoginFragment {
    private LoginFragment() {
    }

    public static void e(Object launcher, ActivityResult result) {
    }

    public static void f(LoginFragment fragment, LoginClient.Result result) {
    }
}
