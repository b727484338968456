/*
 * Stand-in for OneSignal's data objects that the app's shrinker merged into one class: an in-app
 * message (id, whether its HTML is loaded, whether it asks for location) and the data of an
 * opened notification (the payloads of the opened notification and its group, and the opened
 * one's own payload).
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NotificationData {
    public String id;
    public boolean htmlLoaded;
    public boolean requiresLocation;
    public JSONArray dataArray;
    public JSONObject jsonData;
}
