// Stand-in for the Facebook SDK's DialogPresenter (the result step under the shrunk name a). No
// Facebook dialog is ever shown here, so it has nothing to do.
package com.facebook.internal;

import android.content.Intent;
import android.util.Pair;
import com.facebook.CallbackManager;

public class DialogPresenter {
    private DialogPresenter() {
    }

    public static void a(CallbackManager callbackManager, int requestCode, Object launcher, Pair<Integer, Intent> result) {
    }
}
