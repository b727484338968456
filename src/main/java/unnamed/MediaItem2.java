/*
 * Holds one playlist or track. Id, album, artist, thumbnail and the local flag are fixed at
 * construction, while title, duration, url and extra may be reassigned; extra always starts null.
 */
package unnamed;

public final class MediaItem2 {
    public final String id;
    public String title;
    public final String album;
    public final String artist;
    public String duration;
    public String url;
    public final String thumbnail;
    public final Boolean local;
    public String extra;

    public MediaItem2(String id, String title, String album, String artist, String duration, String url, String thumbnail, boolean local) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.duration = duration;
        this.url = url;
        this.thumbnail = thumbnail;
        this.local = local;
        this.extra = null;
    }

    public final String getId() {
        return id;
    }
}
