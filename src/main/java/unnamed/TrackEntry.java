/*
 * Holds one track's fields and converts them to and from a JSONObject under matching keys, reading
 * statusCode into active. The two field constructors differ only in active, which the
 * seven-argument one sets to true. Neither constructor sets artist, so it stays null. toJson
 * writes no status, so parsing its output back gives active true when all the required fields were
 * set.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class TrackEntry {
    public String trackId;
    public String trackName;
    public String time;
    public String ytId;
    public int order;
    public int source;
    public String thumbnailUrl;
    public boolean active;
    public String artist;

    public TrackEntry(String id, String name, String time, String ytId, int order, int source, String thumbnail) {
        this.trackId = id;
        this.trackName = name;
        this.time = time;
        this.ytId = ytId;
        this.order = order;
        this.source = source;
        this.thumbnailUrl = thumbnail;
        this.active = true;
    }

    /**
     * org.json's put with a null value drops the key, so null fields, artist included, are left
     * out of the result.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", this.trackId);
            json.put("name", this.trackName);
            json.put("time", this.time);
            json.put("ytId", this.ytId);
            json.put("order", this.order);
            json.put("source", this.source);
            json.put("thumbnail", this.thumbnailUrl);
            json.put("artist", this.artist);
        } catch (JSONException e) {
        }
        // A JSONException above is swallowed, so the object comes back holding whatever was put
        // before the failure.
        return json;
    }

    public TrackEntry(String id, String name, String time, String ytId, int order, int source, String thumbnail, boolean active) {
        this.trackId = id;
        this.trackName = name;
        this.time = time;
        this.ytId = ytId;
        this.order = order;
        this.source = source;
        this.thumbnailUrl = thumbnail;
        this.active = active;
    }

    /**
     * A missing key other than artist stops parsing at that field, and later fields keep their
     * defaults (null, 0, active false). Active is true when statusCode is absent or null, or equals
     * 0.
     */
    public TrackEntry(JSONObject json) {
        try {
            this.trackId = json.getString("id");
            this.trackName = json.getString("name");
            this.time = json.getString("time");
            this.ytId = json.getString("ytId");
            this.order = json.getInt("order");
            this.source = json.getInt("source");
            this.thumbnailUrl = json.getString("thumbnail");
            // Only artist is optional. isNull is true for a missing key or a JSON null, and either
            // case gives null instead of an exception.
            this.artist = json.isNull("artist") ? null : json.getString("artist");
            if (!json.isNull("statusCode")) {
                this.active = json.getInt("statusCode") == 0;
            } else {
                this.active = true;
            }
        } catch (JSONException e) {
        }
    }
}
