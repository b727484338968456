/*
 * Groups a list source, its JSON items and a flag telling whether more items remain.
 */
package unnamed;

import org.json.JSONArray;

public final class JsonListHolder {
    public ListSource source;
    public boolean hasMore;
    public JSONArray items;
}
