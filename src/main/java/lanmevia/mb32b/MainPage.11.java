/*
 * Backs the app's main screen: a headset receiver that pauses playback on unplug, a search box
 * adapter, a Google token task, a player reload handler and a search history writer. For an empty
 * query the adapter builds suggestions from the local history table and the recentSearches list;
 * for a non-empty query it builds them from a remote suggestion response. PageHandler reloads the
 * bound player page every 30 seconds, or calls bindPlayer while playerService is null, until the
 * static handlerStopped flag is set. SearchHistorySaver puts new search names in front of the
 * stored history, writes it back and then calls requestSearchPage. The nested classes share the
 * activity's playerService, database, recentSearches and handler fields.
 */
package lanmevia.mb32b;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import lanmevia.mb32b.classes.MyAutoCompleteTextView;
import lanmevia.mb32b.services.MyService;
import lanmevia.mb32b.services.WindowPlayerService;
import lanmevia.mb32b.utils.MixerBoxUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.Analytics;
import unnamed.ApiClient;
import unnamed.Database;
import unnamed.AppSettings;
import unnamed.Constants;

/**
 * Nested classes read several instance fields directly, so those fields must be set before the
 * receiver, adapter or handler can run.
 */
public class MainPage extends ActionBarActivity implements MessageApi.MessageListener, WindowPlayerService.ItemSelectListener {
    public static Stack<Integer> tabHistory;
    /**
     * PageHandler checks this before each reload, so setting it ends the 30-second cycle: the
     * pending message then returns without scheduling another.
     */
    public static boolean handlerStopped;
    public static int mode;
    public static boolean isPaused2;
    int selectedIndex;
    int pendingIndex;
    public GoogleApiClient apiClient;
    public boolean isAppActive;
    /**
     * When this is 1, the headset receiver pauses through the player service's page script instead
     * of through MyService.player.
     */
    public int currentTab;
    public TextView headerTitle;
    /**
     * Holds only a weak reference back to this activity, so the activity can be collected while
     * messages are queued.
     */
    public PageHandler handler;
    int[] itemIds;
    FragmentManager fragmentManager;
    RelativeLayout rootLayout;
    LinearLayout contentLayout;
    public String currentValue = Constants.VALUES[0];
    boolean isFirstLaunch2 = true;
    public Database database;
    /**
     * Read in order for the empty-query "top searches" block, so it must be non-null before the
     * filter runs with empty text.
     */
    ArrayList<String> recentSearches;
    /**
     * Stays null until the player is bound; every use below checks for null first, and PageHandler
     * binds the player while this is null.
     */
    public WindowPlayerService.PlayerBinder playerService;

    // Pauses playback when the headset is unplugged.
    final class HeadsetReceiver extends BroadcastReceiver {
        private HeadsetReceiver() {}

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (!intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
                return;
            }
            // A missing "state" extra gives -1 and falls to default, so it does nothing, as does
            // any plugged-in state; only 0 (unplugged) pauses.
            switch (intent.getIntExtra("state", -1)) {
                case 0:
                    // On tab 1 the video plays in the service's web player, so it is paused by
                    // running pauseVideo() through loadUrlPreferApi, and the icon is then updated
                    // with true.
                    if (currentTab == 1) {
                        if (playerService != null) {
                            playerService.loadUrlPreferApi("javascript:pauseVideo()");
                        }
                        if (playerService != null) {
                            playerService.setPlayingIcon(true);
                        }
                    } else if (MyService.player != null && MyService.player.isPlaying()) {
                        MyService.player.pause();
                        if (playerService != null) {
                            playerService.setPlayingIcon(true);
                        }
                    }
                    return;
                default:
            }
        }
    }

    @Override
    protected void onStart() {
        // super.onStart() runs before the client is connected and the app index action is started
        // with that client.
        MixerBoxUtils.log("Start onStart()");
        super.onStart();

        apiClient.connect();

        AppIndex.AppIndexApi.start(apiClient, buildIndexAction());
        // isAppActive and isFirstLaunch2 are set to true on every start, not just the first one.
        isAppActive = true;
        isFirstLaunch2 = true;
        FlurryAgent.onStartSession(this);
    }

    /**
     * Keeps its own suggestions list, which is replaced as a whole by each filter result, so
     * getCount, getItem and getView never read ArrayAdapter's internal storage.
     */
    final class SearchAdapter extends ArrayAdapter implements Filterable {
        MyAutoCompleteTextView textView;
        /**
         * Null until the first result is published; every accessor treats null as an empty list.
         */
        private ArrayList<Suggestion> suggestions = null;

        /**
         * Remembers which layout it was built for, so a recycled row of the other view type is
         * inflated again rather than reused.
         */
        final class SuggestionViewHolder {
            public int viewType;
            public TextView titleView;
            public ImageView iconView;
            public ImageView arrowView;

            private SuggestionViewHolder() {}
        }

        @Override
        public final Object getItem(int index) {
            return getSuggestion(index);
        }

        public SearchAdapter(Context context, MyAutoCompleteTextView view) {
            super(context, android.R.layout.simple_dropdown_item_1line);
            this.textView = view;
        }

        @Override
        public final int getViewTypeCount() {
            // Type 0 is a section header row; types 1 to 4 all share the second layout.
            return 2;
        }

        @Override
        public final int getItemViewType(int index) {
            // A null list or an out-of-range index reports type 1, so only a real type-0
            // suggestion gets the header layout.
            return (suggestions != null && suggestions.size() > index && suggestions.get(index).type == 0) ? 0 : 1;
        }

        @Override
        public final int getCount() {
            return suggestions != null ? suggestions.size() : 0;
        }

        public final Suggestion getSuggestion(int index) {
            // Returns null for any index outside the list, including negative ones, so callers
            // must check for null.
            return (suggestions != null && index < suggestions.size() && index >= 0) ? suggestions.get(index) : null;
        }

        public final void clearSuggestions() {
            // Clears in place without notifying the list view; the next publish or an explicit
            // notify refreshes the rows.
            if (suggestions != null) {
                suggestions.clear();
            }
        }

        @Override
        public final View getView(int index, View view, ViewGroup group) {
            int type = getItemViewType(index);
            if (type == 0) {
                SuggestionViewHolder holder;
                if (view == null || view.getTag() == null || ((SuggestionViewHolder) view.getTag()).viewType != type) {
                    LayoutInflater inflater = (LayoutInflater) MainPage.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(R.layout.listitem_simple_header, null);
                    holder = new SuggestionViewHolder();
                    holder.titleView = (TextView) view.findViewById(R.id.tv);
                    holder.viewType = type;
                    view.setTag(holder);
                } else {
                    holder = (SuggestionViewHolder) view.getTag();
                }

                Suggestion suggestion = getSuggestion(index);
                if (suggestion != null) {
                    holder.titleView.setText(suggestion.text);
                }
                // Header rows are disabled and have no click listener, so tapping them selects
                // nothing.
                view.setEnabled(false);
                view.setOnClickListener(null);
            } else {
                SuggestionViewHolder holder;
                if (view == null || view.getTag() == null || ((SuggestionViewHolder) view.getTag()).viewType != type) {
                    LayoutInflater inflater = (LayoutInflater) MainPage.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(R.layout.listitem_search, null);
                    holder = new SuggestionViewHolder();
                    holder.titleView = (TextView) view.findViewById(R.id.djs_listitem_tv_name);
                    holder.iconView = (ImageView) view.findViewById(R.id.djs_listitem_iv);
                    holder.arrowView = (ImageView) view.findViewById(R.id.listitem_search_arrow);
                    // The arrow's tag is set to the current index on both the fresh and the
                    // recycled path, so a click reads the row the arrow shows now and not the one
                    // it was first built for.
                    holder.arrowView.setTag(index);
                    holder.viewType = type;
                    view.setTag(holder);
                } else {
                    holder = (SuggestionViewHolder) view.getTag();
                    holder.arrowView.setTag(index);
                }

                // The arrow copies the suggestion into the search box.
                holder.arrowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View arrowView) {
                        // Builds a message string from the arrow's tag; the builder is not used
                        // after this line.
                        new StringBuilder("ivArrow clicked: ").append(arrowView.getTag());
                        int position = (Integer) arrowView.getTag();
                        Suggestion suggestion = getSuggestion(position);
                        if (suggestion != null) {
                            textView.setText(suggestion.text);
                            // Puts the cursor at the end of the copied text so the user can keep
                            // typing.
                            textView.setSelection(suggestion.text.length());
                        }
                    }
                });
                holder.titleView.setMaxLines(1);

                Suggestion suggestion = getSuggestion(index);
                // Paddings of 8, 3 and 13 dp, converted to pixels for this screen; the delete row
                // uses the 13 dp left inset.
                int padding = MixerBoxUtils.dp(MainPage.this, 8);
                int sidePadding = MixerBoxUtils.dp(MainPage.this, 3);
                int leftPadding = MixerBoxUtils.dp(MainPage.this, 13);
                if (suggestion != null) {
                    // Type 1 is a top search with no icon, type 2 a history entry with a clock
                    // icon, type 3 the blue "clear history" row with a delete icon and no arrow,
                    // and type 4 a remote suggestion whose icon is loaded by id. Any other type
                    // leaves the recycled row's earlier contents in place.
                    switch (suggestion.type) {
                        case 1:
                        case 2:
                            holder.iconView.setPadding(padding, padding, sidePadding, padding);
                            // 8 and 0 are View.GONE and View.VISIBLE: top searches hide the icon,
                            // history entries show it.
                            holder.iconView.setVisibility(suggestion.type == 1 ? 8 : 0);
                            if (suggestion.type != 1) {
                                MixerBoxUtils.setIcon(getContext(), R.drawable.ic_time, holder.iconView, 8);
                            }
                            holder.arrowView.setVisibility(0);
                            holder.titleView.setTextSize(15.0f);
                            holder.titleView.setText(suggestion.text);
                            holder.titleView.setTextColor(MainPage.this.getResources().getColor(R.color.black));
                            break;
                        case 3:
                            holder.iconView.setPadding(leftPadding, padding, padding, padding);
                            holder.iconView.setVisibility(0);
                            MixerBoxUtils.setIcon(getContext(), R.drawable.ic_delete, holder.iconView, 8);
                            holder.titleView.setTextSize(13.0f);
                            holder.titleView.setText(suggestion.text);
                            holder.titleView.setTextColor(MainPage.this.getResources().getColor(R.color.blue));
                            holder.arrowView.setVisibility(8);
                            break;
                        case 4:
                            holder.iconView.setPadding(padding, padding, sidePadding, padding);
                            // If loadImage throws, the icon visibility is not set here, so it
                            // stays as the recycled row left it.
                            try {
                                MixerBoxUtils.loadImage(MainPage.this, suggestion.id, holder.iconView, 22, MainPage.this.getResources().getColor(R.color.blue), 0, 3);
                                holder.iconView.setVisibility(0);
                            } catch (Exception e) {
                                // ignore image load errors
                            }
                            holder.titleView.setTextSize(15.0f);
                            holder.titleView.setText(suggestion.text);
                            holder.titleView.setTextColor(MainPage.this.getResources().getColor(R.color.black));
                            holder.arrowView.setVisibility(0);
                            break;
                    }
                }
            }
            return view;
        }

        @Override
        public final Filter getFilter() {
            return new Filter() {
                @Override
                protected final FilterResults performFiltering(CharSequence charSequence) {
                    FilterResults results = new FilterResults();
                    ArrayList<Suggestion> suggestions = new ArrayList<>();
                    ArrayList<String> historyTexts = new ArrayList<>();

                    if (charSequence == null || charSequence.toString().length() == 0) {
                        // Empty query: search history first, then top searches up to ten entries.
                        Cursor cursor = database.db.rawQuery("SELECT * FROM tableSearchHistory", null);
                        int count = cursor.getCount();
                        // Slots left for top searches. For example, 4 history rows give a header,
                        // 4 entries and the clear row, then a "top searches" header and up to 6
                        // entries. All history rows are always listed; at 10 or more rows the
                        // top-search block is left out.
                        int remaining = 10 - count;
                        if (count > 0) {
                            suggestions.add(new Suggestion(0, getResources().getString(R.string.search_history), null));
                            cursor.moveToLast();
                            for (int i = 0; i < count; i++) {
                                // Column index 1 holds the search text.
                                String text = cursor.getString(1);
                                suggestions.add(new Suggestion(2, text, null));
                                historyTexts.add(text);
                                cursor.moveToPrevious();
                            }
                            suggestions.add(new Suggestion(3, getResources().getString(R.string.clear_search_history), null));
                        }
                        cursor.close();

                        if (remaining > 0) {
                            suggestions.add(new Suggestion(0, getResources().getString(R.string.top_searches), null));
                            int added = 0;
                            Iterator<String> iterator = recentSearches.iterator();
                            while (iterator.hasNext()) {
                                String recent = iterator.next();
                                if (added >= remaining) {
                                    break;
                                }
                                // A top search already shown in the history is skipped and does
                                // not count toward the remaining slots.
                                if (!historyTexts.contains(recent)) {
                                    suggestions.add(new Suggestion(1, recent, null));
                                    added++;
                                }
                            }
                        }

                        results.values = suggestions;
                        results.count = suggestions.size();
                    } else {
                        // Any exception while parsing, including a null response, ends the loop
                        // and returns whatever suggestions were added before it.
                        String json = MainPage.fetchSearchPage(charSequence.toString());
                        try {
                            JSONObject response = new JSONObject(new String(json));
                            if (!response.isNull("suggest")) {
                                JSONObject suggest = response.getJSONObject("suggest");
                                if (!suggest.isNull("suggestions")) {
                                    JSONArray array = suggest.getJSONArray("suggestions");
                                    for (int i = 0; i < array.length(); i++) {
                                        if (!array.getJSONObject(i).isNull("suggestion")) {
                                            String id = "";
                                            // An id is used only when it has exactly 11
                                            // characters, after passing through
                                            // ApiClient.formatId; otherwise the suggestion keeps
                                            // an empty id.
                                            if (!array.getJSONObject(i).isNull("id") && array.getJSONObject(i).getString("id").length() == 11) {
                                                id = ApiClient.formatId(array.getJSONObject(i).getString("id"));
                                            }
                                            suggestions.add(new Suggestion(4, array.getJSONObject(i).getString("suggestion"), id));
                                        }
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        results.values = suggestions;
                        results.count = suggestions.size();
                    }

                    return results;
                }

                @Override
                protected final void publishResults(CharSequence charSequence, final FilterResults results) {
                    // The list is swapped on the UI thread; a null or empty result calls
                    // notifyDataSetInvalidated so the dropdown is treated as having no data.
                    runOnUiThread(new Runnable() {
                        public final void run() {
                            suggestions = (ArrayList<Suggestion>) results.values;
                            if (suggestions != null && suggestions.size() > 0) {
                                notifyDataSetChanged();
                            } else {
                                notifyDataSetInvalidated();
                            }
                        }
                    });
                }
            };
        }

        /**
         * Type codes: 0 header, 1 top search, 2 history entry, 3 clear history, 4 remote
         * suggestion. toString returns the text, which AutoCompleteTextView uses by default when a
         * row is chosen.
         */
        public final class Suggestion {
            public int type;
            public String text;
            public String id;

            public Suggestion(int type, String text, String id) {
                this.type = type;
                this.text = text;
                this.id = id;
            }

            public final String toString() {
                return this.text;
            }
        }
    }

    public final class TokenTask extends AsyncTask {
        Activity activity;
        String scope;
        String account;

        TokenTask(Activity activity, String account, String scope) {
            this.activity = activity;
            this.scope = scope;
            this.account = account;
        }

        /**
         * Runs on the AsyncTask worker thread because GoogleAuthUtil.getToken blocks; a null token
         * records only the "TokenNull" event inside fetchToken.
         */
        protected final Object doInBackground(Object... unused) {
            try {
                String token = fetchToken();
                if (token != null) {
                    ArrayList<Map<String, String>> entries = new ArrayList<>();
                    // Sends the token with an empty entry list and an empty string.
                    Analytics.record(MainPage.this, token, entries, "");
                }
            } catch (IOException exception) {
                Analytics.record(MainPage.this, false, "TokenException", exception.getMessage());
            }
            return null;
        }

        private String fetchToken() {
            try {
                String token = GoogleAuthUtil.getToken(this.activity, this.account, this.scope);
                if (token == null) {
                    Analytics.record(MainPage.this, false, "TokenNull");
                }
                return token;
            } catch (UserRecoverableAuthException recoverableException) {
                // Launches the recovery screen with request code 1000 and returns null, so no
                // token is recorded on this run.
                MainPage.this.startActivityForResult(recoverableException.getIntent(), 1000);
            } catch (GoogleAuthException authException) {
                Analytics.record(MainPage.this, false, "TokenAuthException", authException.getMessage());
            } catch (IOException ioException) {
                Analytics.record(MainPage.this, false, "TokenIOException", ioException.getMessage());
            }
            return null;
        }
    }

    /**
     * Static so that queued messages do not keep a strong reference to the activity; a collected
     * page makes every message a no-op.
     */
    public static final class PageHandler extends Handler {
        WeakReference<MainPage> pageRef;

        PageHandler(MainPage page) {
            this.pageRef = new WeakReference<>(page);
        }

        @Override
        public final void handleMessage(Message message) {
            MainPage page = this.pageRef.get();
            // The base handler runs before the page check, so it sees every message, including
            // those that arrive after the page is gone.
            super.handleMessage(message);
            if (page == null) {
                return;
            }
            switch (message.what) {
                case 2:
                    if (handlerStopped) {
                        return;
                    }
                    // Reload the player every 30 seconds while it is bound, otherwise bind it.
                    if (page.playerService != null) {
                        WindowPlayerService.loadPlayerPage(page.playerService.service);
                        // Pending message-2 entries are removed before a new one is posted, so at
                        // most one reload is waiting at a time.
                        page.handler.removeMessages(2);
                        page.handler.sendEmptyMessageDelayed(2, 30000L);
                        return;
                    }
                    // Nothing is rescheduled on this path, so the reload cycle starts again only
                    // when another message 2 is sent.
                    page.bindPlayer();
                    return;
                default:
            }
        }
    }

    /**
     * One constructor saves a single name with count 1, the other saves a map of names to counts;
     * each sets only one of the two collections.
     */
    public final class SearchHistorySaver implements Runnable {
        private ArrayList<String> names;
        private HashMap<String, Integer> countsByName;
        private String source;

        public SearchHistorySaver(String name, String source) {
            this.countsByName = null;
            this.names = null;
            this.source = null;
            this.names = new ArrayList<>();
            this.names.add(name);
            this.source = source;
        }

        public SearchHistorySaver(HashMap<String, Integer> countsByKey, String source) {
            this.countsByName = null;
            this.names = null;
            this.source = null;
            this.countsByName = countsByKey;
            this.source = source;
        }

        @Override
        public final void run() {
            // With nothing to save, storage is left untouched and requestSearchPage is not called.
            if ((this.names == null || this.names.size() == 0) && (this.countsByName == null || this.countsByName.size() == 0)) {
                return;
            }
            // Reads the stored history before any new entries are built, so the older items can
            // follow the new ones.
            JSONArray existing = collectArtistArray();
            try {
                JSONArray combined = new JSONArray();
                JSONObject item;
                // names is checked first; the constructors never set both collections.
                if (this.names != null) {
                    for (int i = 0; i < this.names.size(); i++) {
                        item = new JSONObject();
                        item.put("source", this.source);
                        item.put("name", this.names.get(i));
                        item.put("count", 1);
                        combined.put(i, item);
                    }
                } else if (this.countsByName != null) {
                    Iterator<Map.Entry<String, Integer>> iterator = this.countsByName.entrySet().iterator();
                    int i = 0;
                    while (iterator.hasNext()) {
                        Map.Entry<String, Integer> entry = iterator.next();
                        item = new JSONObject();
                        item.put("source", this.source);
                        item.put("name", entry.getKey());
                        item.put("count", entry.getValue());
                        combined.put(i, item);
                        i++;
                    }
                }

                // Append older entries after the new ones, keeping at most 100.
                int index = combined.length();
                // Only older entries are capped. For example, 3 new names and 120 stored ones give
                // 3 + 97 = 100, while a map of 150 names adds no older entries and saves all 150.
                for (int j = 0; index < 100 && j < existing.length(); j++) {
                    combined.put(index, existing.get(j));
                    index++;
                }

                // The history is saved before requestSearchPage is called, so that request follows
                // the updated history.
                AppSettings.saveSearchHistory(MainPage.this, combined);
                requestSearchPage();
            } catch (JSONException exception) {
                return;
            }
        }
    }
}
