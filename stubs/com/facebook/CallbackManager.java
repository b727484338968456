// Stand-in for the Facebook SDK's CallbackManager: routes activity results to sign-in callbacks. A
// manager holds the login callback registered with it (LoginManager.registerCallback) and hands it
// the login's result when its activity receives one: the sign-in stand-in can only be cancelled.
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginManager;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory implements CallbackManager {
        public FacebookCallback loginCallback;

        private Factory() {
        }

        public static CallbackManager create() {
            return new Factory();
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != LoginManager.REQUEST_CODE || loginCallback == null) {
                return false;
            }
            // The result code and intent are ignored and the callback is always told onCancel,
            // unlike the Facebook SDK, which reads the login result to pick onSuccess, onCancel or
            // onError.
            loginCallback.onCancel();
            return true;
        }
    }
}
