// Stand-in for the OneSignal SDK's main facade, which the app's shrinker merged into com.onesignal.z
// (members under the shrunk names the app calls). There is no OneSignal service for this app:
// initialization completes and keeps the app context (b_3), the device is not subscribed (no
// user id), the permission/email/SMS states are empty, tags and external
// ids are not sent, log lines go to Logcat, and a tapped push goes to the app's open handler.
package com.onesignal;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

import unnamed.NotificationOpenResult;
import unnamed.OpenNotificationTask;
import unnamed.PushNotification;

public final class z {
    /** Application context, set by C(Context); null until OneSignal is initialized. */
    public static Context b_3;

    /** The app's notification-opened handler (unnamed.Level2 kind 15); z(...) runs its body. */
    public static Object l;

    /** Whether initialization must wait for the user's privacy consent; the app never asks for it. */
    public static boolean m;

    /** Shrunk internal holders the app only touches (getClass) before use. */
    public static final Object r_2 = new Object();
    public static final Object v = new Object();

    /** Notification-opened tracker: p(id) marks a notification id as handled. */
    public static final OpenedTracker B = new OpenedTracker();

    private static final OSSubscriptionState subscriptionState = new OSSubscriptionState();
    private static final unnamed.PermissionState permissionState = new unnamed.PermissionState();
    private static final unnamed.EmailSubscriptionState emailState = new unnamed.EmailSubscriptionState();
    private static final unnamed.SmsSubscriptionState smsState = new unnamed.SmsSubscriptionState();

    private z() {
    }

    /** initWithContext. */
    public static synchronized void C(Context context) {
        if (context != null && b_3 == null) {
            b_3 = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** setAppId. */
    public static synchronized void R(String id) {
    }

    /** Finishes a start that waited for consent; nothing waits here. */
    public static void i() {
    }

    /** Clears OneSignal's notifications; the stand-in shows none. */
    public static void g() {
    }

    /** Logs at a OneSignal level (1 fatal .. 6 verbose, 7 debug-only). */
    public static void b(int level, String message, Throwable error) {
        // Every call is printed, while OneSignal prints only levels up to the one set with
        // setLogLevel.
        int priority;
        if (level <= 3) {
            priority = Log.ERROR;
        } else if (level == 4) {
            priority = Log.WARN;
        } else if (level == 5) {
            priority = Log.INFO;
        } else {
            priority = Log.DEBUG;
        }
        Log.println(priority, "OneSignal", error == null ? message : message + "\n" + Log.getStackTraceString(error));
    }

    /** The activity OneSignal shows in-app messages on; none is tracked here. */
    public static Activity k() {
        return null;
    }

    public static OSSubscriptionState o(Context context) {
        return subscriptionState;
    }

    /** Push permission state (empty: no permission has been reported to OneSignal). */
    public static unnamed.PermissionState m(Context context) {
        return permissionState;
    }

    /** Email subscription state (empty: no email is subscribed). */
    public static unnamed.EmailSubscriptionState l(Context context) {
        return emailState;
    }

    /** SMS subscription state (empty: no number is subscribed). */
    public static unnamed.SmsSubscriptionState n(Context context) {
        return smsState;
    }

    /** setExternalUserId; nothing is sent. */
    public static void S(String externalId, String authHash) {
    }

    /** sendTags; nothing is sent. */
    public static void Q(JSONObject tags) {
    }

    /** Removes a grouped notification's summary. */
    public static void M(int summaryNotificationId) {
    }

    /** Handles a received push payload; no OneSignal push arrives here. */
    public static void H(Context context, JSONObject payload, Object handler) {
    }

    /**
     * Handles a tapped notification: data holds the opened push first (NotificationOpenedReceiver's
     * form). The installed handler's body, which the app's shrinker put into OpenNotificationTask
     * kind 1, gets the push's additional data.
     */
    public static void z(Activity activity, JSONArray data, Map<String, Object> additionalData) {
        // With no handler installed, a tap opens nothing, while OneSignal by default launches the
        // app's main activity.
        if (l == null) {
            return;
        }
        NotificationOpenResult result = new NotificationOpenResult();
        result.notification = new PushNotification();
        result.notification.additionalData = data.optJSONObject(0).optJSONObject("custom").optJSONObject("a");
        new OpenNotificationTask(result, 1).run();
    }

    /** The in-app message controller; none exists. */
    public static Object r() {
        return null;
    }

    public static final class OpenedTracker {
        OpenedTracker() {
        }

        public void p(String notificationId) {
        }
    }
}
