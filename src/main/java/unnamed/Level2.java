/*
 * Logs under one fixed tag and records the latest push registration result in static fields;
 * instances only carry their kind.
 */
package unnamed;

import android.util.Log;

/**
 * The push SDK's logger and registration hand-off: new Level2(15) is the notification-opened
 * handler the start-up installs as com.onesignal.z.l (its body runs as OpenNotificationTask kind
 * 1); the statics log at debug/verbose level and take the result of the
 * push registration (status 1 with the device token, else an error code and no token). kind
 * names the role a caller created it for.
 */
public final class Level2 {
    private static final String TAG = "OneSignal";

    /** The last registration result: status and token (null on failure). */
    public static int registrationStatus;
    /**
     * Both statics are process-wide and overwritten by each updateDeviceToken call; before the
     * first call they hold 0 and null.
     */
    public static String deviceToken;

    public final int kind;

    public Level2(int kind) {
        this.kind = kind;
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void updateDeviceToken(int status, String token) {
        registrationStatus = status;
        deviceToken = token;
        // Status 1 with token "t" logs "Push registration status 1, token t"; a null token leaves
        // the token part out.
        Log.d(TAG, "Push registration status " + status + (token == null ? "" : ", token " + token));
    }
}
