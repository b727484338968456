// Stand-in for the OneSignal 3.x SDK's NotificationExtenderService: the service a OneSignal push is
// handed to before it is shown. No OneSignal push arrives on this device, so a start has no payload
// to process and the service stops at once.
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.OSNotificationDisplayedResult;
import unnamed.OSNotificationReceivedResult;

public abstract class NotificationExtenderService extends Service {
    /** Settings of the push being processed (none here). */
    protected OverrideSettings currentBaseOverrideSettings;

    /** Result of showing the push being processed (none here). */
    protected OSNotificationDisplayedResult osNotificationDisplayedResult;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Returns true when the app shows the push itself. */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult result);

    /** The display job of the push being processed; none exists here. */
    protected <T> T createNotifJobFromCurrent() {
        return null;
    }

    /** How a push is shown: its extender and the Android notification id to use. */
    public static class OverrideSettings {
        public Object extender;
        public Integer androidNotificationId;
    }
}
