/*
 * Handles a server reply for LocalNotificationService and decides whether to show a local
 * notification. Mode 0 reads a sysinfo block and checks its feature flag and a day threshold
 * against the stored launch time. It then refreshes the service's server text and song name list
 * and calls notifyRotating. Any other mode reads recommended playlists and shows the first one not
 * yet in the service's database. Most exits, including every reported failure, stop the service.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;

import lanmevia.mb32.notifications.LocalNotificationService;
import lanmevia.mb32.utils.AppUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocalNotificationCallback extends ApiCallback {
    
    /**
     * 0 selects the sysinfo check, and any other value selects playlist recommendations.
     */
    public final int mode;

    public final LocalNotificationService service;
    
    public LocalNotificationCallback(LocalNotificationService service, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void reportFailure(String msg, Response response, Throwable t) {
        // Both branches report through the base class and then stop the service, so failure
        // handling does not depend on mode.
        switch (this.mode) {
            case 0:
                super.reportFailure(msg, response, t);
                this.service.stopSelf();
                break;
            default:
                super.reportFailure(msg, response, t);
                this.service.stopSelf();
                break;
        }
    }

    @Override
    public final void handleTraceResponse(String response, Response httpResponse, Request request) {
        LocalNotificationService service = this.service;
        switch (this.mode) {
            case 0:
                // The base handler runs first in both modes, before any parsing or stopSelf.
                super.handleTraceResponse(response, httpResponse, request);
                // A null body leaves nothing to parse, so the service stops here.
                if (response == null) {
                    service.stopSelf();
                    return;
                }
                try {
                    JSONObject serverData = new JSONObject(response);
                    if (serverData.isNull("sysinfo")) {
                        service.stopSelf();
                        return;
                    }
                    JSONObject sysinfo = serverData.getJSONObject("sysinfo");
                    // A missing or false useLocalNotification flag turns the feature off.
                    if (sysinfo.isNull("useLocalNotification") || !sysinfo.getBoolean("useLocalNotification")) {
                        service.stopSelf();
                        return;
                    }
                    if (sysinfo.isNull("localNotificationThresh")) {
                        service.stopSelf();
                        return;
                    }
                    int thresh = sysinfo.getInt("localNotificationThresh");
                    // Falls back to 0 when no launch time is stored, which makes the elapsed day
                    // count large enough to pass any threshold.
                    long launchTime = SettingsCache.getLong(0L, "launchtime", service.getApplicationContext());
                    // Whole days since launch, truncated by integer division by 86400000 ms. For
                    // example, 2.5 days gives 2, so a threshold of 3 stops the service while a
                    // threshold of 2 goes on.
                    if (((int)((Calendar.getInstance().getTimeInMillis() - launchTime) / 86400000L)) < thresh) {
                        service.stopSelf();
                        return;
                    }
                    // Without a localNotificationStrings block, the service's current serverText
                    // and songNames stay as they were.
                    if (!sysinfo.isNull("localNotificationStrings")) {
                        JSONObject strings = sysinfo.getJSONObject("localNotificationStrings");
                        if (strings.isNull("serverString")) {
                            // A null serverString sets the text to empty instead of keeping the
                            // old value.
                            service.serverText = "";
                        } else {
                            service.serverText = strings.getString("serverString");
                        }
                        // Client strings are appended to songNames without clearing it, so earlier
                        // entries remain. A null clientString empties the list instead.
                        if (!strings.isNull("clientString")) {
                            JSONArray clientStrings = strings.getJSONArray("clientString");
                            for (int i = 0; i < clientStrings.length(); i++) {
                                service.songNames.add(clientStrings.getString(i));
                            }
                        } else {
                            service.songNames.clear();
                        }
                    }
                } catch (JSONException e) {
                    // Malformed server data: leave without notifying.
                    return;
                }
                // Reached only after every check passed. This path does not call stopSelf itself.
                LocalNotificationService.notifyRotating(service);
                return;
            default:
                super.handleTraceResponse(response, httpResponse, request);
                try {
                    // A missing getRecommendPlaylists or items key throws JSONException, which
                    // stops the service.
                    JSONArray items = new JSONObject(response).getJSONObject("getRecommendPlaylists").getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        // parsePlaylist may return null for an item, and such items are skipped.
                        MediaItem2 mediaItem = LocalNotificationService.parsePlaylist(service, items.getJSONObject(i));
                        // Shows the first playlist not already in the database, then stops;
                        // containsEntry is asked with type 0.
                        if (mediaItem != null && !service.getDatabase().containsEntry(0, mediaItem.id, mediaItem.title)) {
                            service.sourceType = 0;
                            service.showNotification(mediaItem, "serverRecommendation");
                            service.stopSelf();
                            return;
                        }
                    }
                    // Logged only when no item qualified, including when items is empty.
                    AppUtils.logEvent(service.getApplicationContext(), null, "LocalNotificationServerFailed");
                    service.stopSelf();
                    return;
                } catch (JSONException e) {
                    service.stopSelf();
                }
                return;
        }
    }
}
