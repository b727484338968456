// Stand-in for the Bugsnag SDK's SystemBroadcastReceiver (members under the shrunk names the app
// uses): a holds the system broadcast actions it listens to, d is its companion. No actions are
// tracked here, so the app registers nothing for it.
package com.bugsnag.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class SystemBroadcastReceiver extends BroadcastReceiver {
    public static final Companion d = new Companion();

    public final Map<String, Object> a = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
