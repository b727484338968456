/*
 * Immutable record tying an id to a URL and its last-updated time.
 */
package unnamed;

import java.net.URL;

public final class UrlRecord {
    public final int id;
    public final URL url;
    public final long lastUpdated;

    public UrlRecord(final int id, final URL url, final long lastUpdated) {
        this.id = id;
        this.url = url;
        this.lastUpdated = lastUpdated;
    }
}
