/*
 * Runs one of two actions for an opened notification, chosen by kind. Kind 0 completes the open
 * result with false. Any other kind reads the notification's additional-data JSON and turns its
 * tab field into a tab number. When that number is nonzero, it builds an intent for MainPage
 * carrying playlist, music, link and trace extras and starts it from the application instance.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.safedk.android.utils.Logger;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MyApplication;

import org.json.JSONObject;

public final class OpenNotificationTask implements Runnable {
    public final int kind;
    public final NotificationOpenResult result;

    public OpenNotificationTask(NotificationOpenResult notificationOpenResult, int kind) {
        this.kind = kind;
        this.result = notificationOpenResult;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                com.onesignal.z.b(6, "Running complete from OSNotificationOpenedResult timeout runnable!", null);
                this.result.complete(false);
                return;
            default:
                break;
        }
        com.onesignal.z.l.getClass();
        NotificationOpenResult result = this.result;
        Preconditions2.checkNotNullParameter(result, "result");
        JSONObject additionalData = result.notification.additionalData;
        Preconditions2.checkNotNullExpressionValue(additionalData, "getAdditionalData(...)");
        Intent intent;
        // Builds the intent for the tab named in the notification; without a valid tab nothing is opened
        buildIntent:
        {
            String iaaId;
            String playlistId;
            String playlistName;
            String musicId;
            String url;
            String iaaUrl;
            int tab;
            try {
                iaaId = "";
                // A missing or JSON-null key becomes an empty string, so the bundle gets ""
                // instead of null for these ids.
                playlistId = additionalData.isNull("playlist") ? "" : additionalData.getString("playlist");
                playlistName = additionalData.isNull("playlistName") ? "" : additionalData.getString("playlistName");
                musicId = additionalData.isNull("music") ? "" : additionalData.getString("music");
                if (!additionalData.isNull("url")) {
                    url = additionalData.getString("url");
                    Preconditions2.checkNotNullExpressionValue(url, "getString(...)");
                } else {
                    url = "";
                }
                // The iaa value is itself a JSON string with id and link fields. If it fails to
                // parse or lacks either field, both iaaId and iaaUrl stay empty.
                if (!additionalData.isNull("iaa")) {
                    try {
                        JSONObject jSONObject = new JSONObject(additionalData.getString("iaa"));
                        String id = jSONObject.getString("id");
                        Preconditions2.checkNotNullExpressionValue(id, "getString(...)");
                        iaaUrl = jSONObject.getString("link");
                        Preconditions2.checkNotNullExpressionValue(iaaUrl, "getString(...)");
                        iaaId = id;
                    } catch (Exception e) {
                        iaaUrl = "";
                    }
                } else {
                    iaaUrl = "";
                }
                // A missing tab gives 0, which skips building the intent.
                if (!additionalData.isNull("tab")) {
                    tab = ChannelSymbols.parseTab(additionalData.getString("tab"));
                } else {
                    tab = 0;
                }
                if (tab == 0) {
                    intent = null;
                    break buildIntent;
                }
            } catch (Exception e) {
                // Any exception while reading the fields above also leaves intent null, so nothing
                // is opened.
                intent = null;
                break buildIntent;
            }
            String trace;
            try {
                // The trace field is a JSON string whose onClick array is passed on, serialised
                // again. A parse failure or a missing onClick only drops the trace and does not
                // stop the intent.
                if (!additionalData.isNull("trace")) {
                    String traceJson = additionalData.getString("trace");
                    JSONObject traceObject = new JSONObject(traceJson);
                    if (!traceObject.isNull("onClick")) {
                        trace = traceObject.getJSONArray("onClick").toString();
                    } else {
                        trace = null;
                    }
                } else {
                    trace = null;
                }
            } catch (Exception e) {
                trace = null;
            }
            intent = new Intent(MyApplication.instance, MainPage.class);
            Bundle bundle = new Bundle();
            // The extras go under these key names; play is always -1 and subscribe always false on
            // this path.
            bundle.putInt("tab", tab);
            bundle.putInt("play", -1);
            bundle.putBoolean("subscribe", false);
            bundle.putString("playlistId", playlistId);
            bundle.putString("playlistName", playlistName);
            bundle.putString("musicId", musicId);
            bundle.putString("iaaId", iaaId);
            bundle.putString("iaaUrl", iaaUrl);
            // url and trace are added only when present, so a receiver sees a missing extra rather
            // than an empty value.
            if (url.length() != 0) {
                bundle.putString("url", url);
            }
            if (trace != null) {
                bundle.putString("trace", trace);
            }
            intent.putExtras(bundle);
            intent.addFlags(335544320);
        }
        if (intent != null) {
            startActivity(MyApplication.instance, intent);
        }
    }

    /**
     * Logs the call before starting the activity; a null intent is ignored.
     */
    public static void startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
