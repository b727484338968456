// Stand-in for the Facebook SDK's LoginManager: a login starts FacebookActivity for its result, which
// reaches the callback registered with the callback manager of the activity that receives it.
// Logging out clears the current token. c is the shrunk handler of an express login status answer;
// none ever arrives.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.LoginStatusCallback;

import java.util.Collection;

public class LoginManager {
    /** The login's request code, as the SDK numbers it. */
    public static final int REQUEST_CODE = 64206;

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback callback) {
        ((CallbackManager.Factory) callbackManager).loginCallback = callback;
    }

    /**
     * Ignores the permissions and always starts FacebookActivity, unlike the Facebook SDK, which
     * sends them with its login request.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), REQUEST_CODE);
    }

    /**
     * Clears only the token, unlike the Facebook SDK's logOut, which also clears the current
     * profile.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public static void c(String loggerRef, LoginLogger logger, LoginStatusCallback callback, String applicationId,
            Bundle result) {
    }
}
