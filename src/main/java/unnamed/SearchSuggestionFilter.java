/*
 * Builds the suggestion list for a search field in one of two ways. When the typed text is
 * non-empty, it fills a URL template with the encoded text, downloads the reply and turns the
 * reply's JSON suggestions into items. When the text is empty, it lists saved search history from
 * the main page's database between a header and a clear-history entry, followed by a top-search
 * section. performFiltering runs on the Filter's worker thread and only builds the list.
 * publishResults hands the results to a MultiTaskRunnable on the UI thread.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Filter;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import lanmevia.mb32.MainPage;
import lanmevia.mb32b.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchSuggestionFilter extends Filter {

    public final NotificationHelper3 adapter;

    public SearchSuggestionFilter(NotificationHelper3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        Filter.FilterResults filterResults = new Filter.FilterResults();
        ArrayList items = new ArrayList();
        ArrayList historyTitles = new ArrayList();
        NotificationHelper3 config = this.adapter;
        if (constraint != null && constraint.toString().length() != 0) {
            String query = constraint.toString();
            String encodedQuery = "";
            try {
                // An encoding failure leaves the text empty instead of aborting. URL encoding
                // turns a space into a plus sign, so a b is sent as a+b.
                encodedQuery = URLEncoder.encode(query, "utf8");
            } catch (UnsupportedEncodingException e) {
            }
            String suggUrl = "";
            // With no template the body stays empty, the JSON parse below fails and is caught, and
            // the result is an empty list.
            if (config.autocompleteUrl.length() > 0) {
                suggUrl = config.autocompleteUrl.replace("$searchTerm", encodedQuery);
                StringBuilder builder = new StringBuilder();
                HttpURLConnection con = null;
                try {
                    // Any Exception while connecting or reading is swallowed, keeping whatever was
                    // read so far. An empty or cut-off body then fails the JSON parse and gives an
                    // empty list.
                    con = (HttpURLConnection) new URL(suggUrl).openConnection();
                    Reader in = new InputStreamReader(con.getInputStream());
                    char[] buf = new char[1024];
                    while (true) {
                        int r = in.read(buf);
                        if (r == -1) break;
                        builder.append(buf, 0, r);
                    }
                } catch (Exception e2) {
                } catch (Throwable th) {
                    // Errors that are not Exceptions still disconnect before they propagate.
                    if (con != null) con.disconnect();
                    throw th;
                }
                if (con != null) con.disconnect();
                // suggUrl is reused to hold the response body.
                suggUrl = new String(builder);
            }
            try {
                // The reply should be an object whose suggest.suggestions is an array of entries,
                // each with a suggestion text and an optional id. Entries without a suggestion are
                // skipped. A malformed entry stops the loop, but items added before it are kept.
                JSONObject jsonObj = new JSONObject(suggUrl);
                if (!jsonObj.isNull("suggest")) {
                    JSONObject suggest = jsonObj.getJSONObject("suggest");
                    if (!suggest.isNull("suggestions")) {
                        JSONArray suggestions = suggest.getJSONArray("suggestions");
                        for (int i = 0; i < suggestions.length(); i++) {
                            if (!suggestions.getJSONObject(i).isNull("suggestion")) {
                                String artist = "";
                                String artistThumbnail = "";
                                if (!suggestions.getJSONObject(i).isNull("id")) {
                                    String id = suggestions.getJSONObject(i).getString("id");
                                    // Only ids starting with "artist" that split into exactly
                                    // three parts set the thumbnail (second part) and artist
                                    // (third part, through HttpClient2.decode). Otherwise both
                                    // stay empty.
                                    if (id.startsWith("artist")) {
                                        String[] aid = id.split(":");
                                        if (aid.length == 3) {
                                            // For example, the id artist:t9:xyz gives thumbnail t9
                                            // and sets artist to HttpClient2.decode of xyz.
                                            artist = HttpClient2.decode(aid[2]);
                                            artistThumbnail = aid[1];
                                        }
                                    }
                                }
                                // Remote suggestions are type 4.
                                items.add(new SuggestionItem(suggestions.getJSONObject(i).getString("suggestion"), 4, artistThumbnail, artist));
                            }
                        }
                    }
                }
            } catch (Exception e3) {
            }
            filterResults.values = items;
            filterResults.count = items.size();
        } else {
            // For empty input, the whole history table is read, with columns 1, 2 and 3 holding
            // title, thumbnail and artist.
            SQLiteDatabase db = ((MainPage) config.context).databaseHelper.database;
            Cursor cur = db.rawQuery("SELECT * FROM tableSearchHistory", null);
            int count = cur.getCount();
            // The top-search section appears only while history has fewer than 10 rows. Three rows
            // give a space of 7 and show it; 10 or more rows hide it.
            int space = 10 - count;
            if (count > 0) {
                // The header (type 0), the history rows (type 2) and the clear entry (type 8) are
                // added only when history is non-empty.
                items.add(new SuggestionItem(config.context.getResources().getString(R.string.search_history), 0, null, null));
                // Starting at the last row and stepping back lists history in reverse of the
                // query's row order.
                cur.moveToLast();
                for (int i2 = 0; i2 < count; i2++) {
                    String title = cur.getString(1);
                    String thumbnail = cur.getString(2);
                    String artist2 = cur.getString(3);
                    items.add(new SuggestionItem(title, 2, thumbnail, artist2));
                    // Titles are collected so that top items already in history are not added a
                    // second time.
                    historyTitles.add(title);
                    cur.moveToPrevious();
                }
                items.add(new SuggestionItem(config.context.getResources().getString(R.string.clear_search_history), 8, null, null));
            }
            cur.close();
            if (space > 0) {
                items.add(new SuggestionItem(config.context.getResources().getString(R.string.music_top_search), 0, null, null));
                // Top items come from the main page's selectedItems and are listed only when
                // config.changed is set and that list exists.
                if (config.changed) {
                    ArrayList arrayList = ((MainPage) config.context).selectedItems;
                    if (arrayList != null) {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            SuggestionItem topItem = (SuggestionItem) it.next();
                            if (!historyTitles.contains(topItem.title)) {
                                items.add(topItem);
                            } else {
                                int index = historyTitles.indexOf(topItem.title);
                                items.set(index, (SuggestionItem) items.get(index));
                            }
                        }
                    }
                }
            }
            filterResults.values = items;
            filterResults.count = items.size();
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        ((MainPage) this.adapter.context).runOnUiThread(new MultiTaskRunnable(this, results, 22, false));
    }
}
