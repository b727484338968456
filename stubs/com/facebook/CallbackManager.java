// Stand-in for the Facebook SDK's CallbackManager: routes activity results to sign-in callbacks. The
// sign-in stand-in never starts an activity (see LoginManager), so no result is ever its own.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
