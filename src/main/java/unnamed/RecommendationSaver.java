/*
 * Runnable that merges new recommendations into the stored JSON list and then posts a UI update.
 * It builds one JSON object per new entry, either from a single name or id with count 1, or from a
 * name-to-count map. It then appends previously stored entries after them, up to 100 entries in
 * total, saves the result under the artist or music key, and schedules an action on the UI thread.
 * A JSON error leaves the stored lists unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RecommendationSaver implements Runnable {

    public final MainPage page;

    public final HashMap nameCounts;

    public ArrayList names;

    public String source;

    public boolean isArtist;

    /**
     * The map form always stores artist names with source mp3Artist.
     */
    public RecommendationSaver(MainPage mainPage, HashMap hashMap) {
        this.page = mainPage;
        this.names = null;
        this.nameCounts = hashMap;
        this.source = "mp3Artist";
        this.isArtist = true;
    }

    /**
     * The single-entry form wraps one value in the list; b true stores it as an artist name, false
     * as a video id.
     */
    public RecommendationSaver(MainPage mainPage, String str, String str2, boolean b) {
        this.page = mainPage;
        this.nameCounts = null;
        this.names = null;
        this.source = null;
        this.isArtist = true;
        ArrayList<String> arrayList = new ArrayList<>();
        this.names = arrayList;
        arrayList.add(str);
        this.source = str2;
        this.isArtist = b;
    }

    @Override
    public final void run() {
        ArrayList arrayList = this.names;
        HashMap hashMap = this.nameCounts;
        // With nothing new to add, run returns without touching storage.
        if ((arrayList == null || arrayList.size() == 0) && (hashMap == null || hashMap.size() == 0)) {
            return;
        }
        JSONArray jSONArray = new JSONArray();
        String str = this.source;
        boolean booleanValue = this.isArtist;
        try {
            int i = 0;
            // The list takes precedence, and the map is used only when no list is set.
            if (arrayList != null) {
                int i2 = 0;
                while (i2 < arrayList.size()) {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("source", str);
                    jSONObject.put("count", 1);
                    if (booleanValue) {
                        jSONObject.put("name", arrayList.get(i2));
                    } else {
                        jSONObject.put("type", "youtube");
                        jSONObject.put("id", arrayList.get(i2));
                    }
                    jSONArray.put(i2, jSONObject);
                    i2++;
                }
            } else if (hashMap != null) {
                Iterator iterator = hashMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("source", str);
                    jSONObject2.put("count", entry.getValue());
                    if (booleanValue) {
                        jSONObject2.put("name", entry.getKey());
                    } else {
                        jSONObject2.put("type", "youtube");
                        jSONObject2.put("id", entry.getKey());
                    }
                    jSONArray.put(i, jSONObject2);
                    i++;
                }
            }
            MainPage mediaPage = this.page;
            try {
                JSONArray jSONArray2;
                // Artists come from the app's loader. Music is parsed from the saved setting, and
                // an unreadable value counts as an empty list.
                if (booleanValue) {
                    jSONArray2 = AppUtils.loadRecommendArtists(mediaPage);
                } else {
                    try {
                        jSONArray2 = new JSONArray(SettingsCache.getString(mediaPage, "recommendmusicjson", ""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        jSONArray2 = new JSONArray();
                    }
                }
                int length = jSONArray.length();
                int i3 = 0;
                // New entries come first and old ones fill the slots from the new count up to 99.
                // With 3 new and 150 stored, stored entries 0 to 96 are kept and the rest are
                // dropped. Duplicates are not removed.
                for (int i4 = length; i4 < 100 && i3 < jSONArray2.length(); i4++) {
                    jSONArray.put(i4, jSONArray2.get(i3));
                    i3++;
                }
                if (booleanValue) {
                    SettingsCache.putString(mediaPage, "recommendartistsjson", jSONArray.toString());
                } else {
                    SettingsCache.putString(mediaPage, "recommendmusicjson", jSONArray.toString());
                }
                // The UI-thread action is scheduled only after a successful save.
                mediaPage.runOnUiThread(new ActionRunnable(this, 17));
            } catch (JSONException ignored) {
                // the stored recommendations stay unchanged
            }
        } catch (JSONException ignored) {
            // the stored recommendations stay unchanged
        }
    }
}
