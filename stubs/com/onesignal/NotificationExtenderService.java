// Stand-in for the OneSignal 3.x SDK's NotificationExtenderService: the service a OneSignal push is
// handed to before it is shown. No OneSignal connection exists on this device; a push started on
// the service carries its text in the extra "body" and its data as JSON text in "additionalData".
// The push goes to onNotificationProcessing, and the service stops.
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NotificationGenerationJob;
import unnamed.OSNotificationDisplayedResult;
import unnamed.OSNotificationPayload;
import unnamed.OSNotificationReceivedResult;

public abstract class NotificationExtenderService extends Service {
    /** Settings of the push being processed (none here). */
    protected OverrideSettings currentBaseOverrideSettings;

    /** Result of showing the push being processed; null until the app shows it. */
    protected OSNotificationDisplayedResult osNotificationDisplayedResult;

    private OSNotificationPayload currentPayload;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("body")) {
            OSNotificationReceivedResult result = new OSNotificationReceivedResult();
            result.payload = new OSNotificationPayload();
            result.payload.body = intent.getStringExtra("body");
            try {
                String data = intent.getStringExtra("additionalData");
                result.payload.additionalData = data == null ? null : new JSONObject(data);
            } catch (JSONException e) {
                // Data that is not JSON reaches the app as no data.
                result.payload.additionalData = null;
            }
            // Each push starts with nothing shown for it yet.
            currentPayload = result.payload;
            currentBaseOverrideSettings = null;
            osNotificationDisplayedResult = null;
            // The returned flag is ignored, so nothing is shown when the app returns false;
            // OneSignal shows the push itself in that case.
            onNotificationProcessing(result);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Returns true when the app shows the push itself. */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult result);

    /** The display job of the push being processed, for NotificationBundleProcessor. */
    @SuppressWarnings("unchecked")
    protected <T> T createNotifJobFromCurrent() {
        NotificationGenerationJob job = new NotificationGenerationJob();
        job.context = this;
        job.payload = currentPayload;
        return (T) job;
    }

    /** How a push is shown: its extender and the Android notification id to use. */
    public static class OverrideSettings {
        public Object extender;
        public Integer androidNotificationId;
    }
}
