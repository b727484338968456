// Stand-in for the OneSignal SDK's NotificationOpenedReceiver: the activity that a shown push's tap
// starts. It hands the tap to the app's open processing (AppUtils.processNotificationIntent) and
// closes. tap(...) is the content intent that the shown pushes carry: the push's additional data
// in the SDK's form (onesignalData {"custom": {"a": data}}) and its Android notification id.
package com.onesignal;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Collections;

import org.json.JSONObject;

import unnamed.AppUtils;

public class NotificationOpenedReceiver extends Activity {
    public static PendingIntent tap(Context context, int androidNotificationId, JSONObject additionalData) {
        JSONObject data = new JSONObject(Collections.singletonMap("custom", Collections.singletonMap("a", additionalData)));
        Intent intent = new Intent(context, NotificationOpenedReceiver.class)
                .putExtra("onesignalData", data.toString())
                .putExtra("androidNotificationId", androidNotificationId);
        return PendingIntent.getActivity(context, androidNotificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.processNotificationIntent(this, getIntent());
        finish();
    }
}
