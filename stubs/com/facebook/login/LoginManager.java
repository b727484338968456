// Stand-in for the Facebook SDK's LoginManager: there is no Facebook app or web sign-in on this
// device, so a login attempt reports cancel to the registered callbacks (on the main thread) and
// leaves the access token as it is. Logging out clears the current token. c is the shrunk handler
// of an express login status answer; none ever arrives.
package com.facebook.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.LoginStatusCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private final List<FacebookCallback> callbacks = new ArrayList<>();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerCallback(CallbackManager callbackManager, FacebookCallback callback) {
        if (callbackManager == null) {
            throw new IllegalArgumentException("callbackManager must not be null");
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        List<FacebookCallback> toNotify;
        synchronized (this) {
            toNotify = new ArrayList<>(callbacks);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (FacebookCallback callback : toNotify) {
                callback.onCancel();
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public static void c(String loggerRef, LoginLogger logger, LoginStatusCallback callback, String applicationId,
            Bundle result) {
    }
}
