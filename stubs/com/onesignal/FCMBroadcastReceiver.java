// Stand-in for the OneSignal SDK's FCMBroadcastReceiver (steps under the shrunk names the app calls):
// a copies a push bundle into a job bundle, b and c hand a push to OneSignal's processing. No
// OneSignal processing exists here, so nothing is handed on.
package com.onesignal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FCMBroadcastReceiver extends BroadcastReceiver {
    /**
     * Does nothing, while OneSignal's receiver processes the incoming FCM push.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public static void a(Bundle bundle, Object jobBundle) {
    }

    public static void b(Context context, Bundle bundle) {
    }

    public static void c(Context context, Bundle bundle) {
    }
}
