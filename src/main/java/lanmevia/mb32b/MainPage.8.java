/*
 * Part of the main activity: it decides what the back key and leaving the screen do to the
 * floating player, builds the options menu with an inline search box, and runs a periodic reload
 * of the player page. A search typed in the box (or picked from its drop-down) goes through the
 * editor-action listener. That listener logs the query, updates the five-row `tableSearchHistory`
 * table in `database`, and then opens the search tab and a result page for `MixerBoxUtils.search`.
 * `onBackPressed` works through overlays, the search item, the player panel and `fragmentStack` in
 * a fixed order before leaving, where `pausePlaybackOnLeave` chooses by player mode. `PageHandler`
 * reposts message 2 every 30 seconds while a player binder exists, and asks the page to bind one
 * otherwise.
 */
package lanmevia.mb32b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.wearable.MessageApi;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import lanmevia.mb32b.classes.MyAutoCompleteTextView;
import lanmevia.mb32b.services.WindowPlayerService;
import lanmevia.mb32b.utils.MixerBoxUtils;
import org.json.JSONObject;
import unnamed.AchievementStore;
import unnamed.AdConfig;
import unnamed.ApiClient;
import unnamed.AppSettings;
import unnamed.Constants;
import unnamed.Database;
import unnamed.DjFragment;
import unnamed.GuidanceOverlay;
import unnamed.LoginDialog;
import unnamed.MenuHelper;
import unnamed.PlaylistItem2;
import unnamed.Song;
import unnamed.VectorPage;
import unnamed.cd;

/**
 * Static fields such as `tabHistory` and `currentState` belong to the class, so every instance of
 * this activity reads and writes the same values.
 */
public class MainPage extends ActionBarActivity implements MessageApi.MessageListener, WindowPlayerService.ItemSelectListener {
    static int launchCount = 0;
    /**
     * `onCreateOptionsMenu` reads the top element to show the items of the current tab; a null or
     * empty stack skips that step.
     */
    public static Stack<Integer> tabHistory;
    public static boolean isPaused2;
    public static int currentState;
    /**
     * Null until the player is bound, and every method here checks it before use; `PageHandler`
     * calls `bindPlayer` while it is still null.
     */
    public WindowPlayerService.PlayerBinder playerService;
    public Database database;
    public String defaultTab = Constants.TAB_NAMES[0];
    public ArrayList<Song> songQueue;
    public ArrayList<Song> playQueue;
    /**
     * Only a song whose `sourceType` is 1 is paused through the page script when leaving in player
     * modes 0 and 1.
     */
    public Song currentSong;
    public int currentTab;
    public boolean debugLog;
    public AdConfig adManager;
    /**
     * Kept from `onCreateOptionsMenu` so `onBackPressed` can find the search item (id 999); it
     * stays null until the menu is first built.
     */
    public Menu optionsMenu;
    public DjFragment djFragment;
    public List<PlaylistItem2> dataList;
    /**
     * More than one entry means the back key pops a fragment instead of leaving the activity.
     */
    public Stack<Fragment> fragmentStack;
    RelativeLayout rootLayout;
    int pendingCount;
    int[] tabIndices;
    boolean isFirstLaunch2 = true;
    /**
     * Created in `onCreateOptionsMenu`, so it is null before the menu is first built.
     */
    private MyAutoCompleteTextView searchField;

    /**
     * Branches on the player-mode setting, which is read anew for each test, and returns at once
     * with no bound player: mode 2 enters fast browse, mode 0 pauses a source-type-1 song, and
     * mode 1 shrinks a visible window or may offer resume. Any other mode value does nothing.
     */
    public final void pausePlaybackOnLeave() {
        if (playerService == null) {
            return;
        }
        if (AppSettings.getPlayerMode(this) == 2) {
            playerService.enterFastBrowse();
        } else if (AppSettings.getPlayerMode(this) == 0) {
            // In mode 0 no song, or a song of another source type, leaves the player untouched.
            if (currentSong != null && currentSong.sourceType == 1) {
                playerService.loadUrlPreferApi("javascript:pauseVideo()");
                playerService.setPlayingIcon(true);
                playerService.enterFastBrowse();
            }
        } else if (AppSettings.getPlayerMode(this) == 1) {
            if (playerService.service.isWindowVisible()) {
                if (currentSong != null) {
                    if (currentSong.sourceType == 1) {
                        // With `debugLog` set, leaving is logged as a "MultiTasking" event and the
                        // multi-tasking setting is turned off before the window changes.
                        if (debugLog) {
                            MixerBoxUtils.logEvent(this, "MultiTasking");
                            AppSettings.setMultiTasking(this, false);
                        }
                        WindowPlayerService.PlayerBinder binder = playerService;
                        // only change the window when no tip or dialog is shown on top of it
                        if ((binder.service.tipView == null || binder.service.tipView.getVisibility() != View.VISIBLE)
                                && binder.service.dialogView.getVisibility() != View.VISIBLE) {
                            // Controls are updated with false only when the player mode is neither
                            // 0 nor -1 and the controls are currently hidden.
                            if (binder.service.playerMode != 0 && binder.service.playerMode != -1
                                    && binder.service.controlsView.getVisibility() != View.VISIBLE) {
                                binder.service.updateControls(false);
                            }
                            // Mode 1 is taken as already small; the empty array fills the varargs
                            // parameter of `switchToSmallMode`.
                            if (binder.service.playerMode != 1) {
                                WindowPlayerService.switchToSmallMode(binder.service, new boolean[0]);
                            }
                        }
                    }
                }
            } else {
                // With the window hidden, resume is offered only when `debugLog` is set, the
                // resume dialog was not shown before, and resume-after-play is enabled.
                if (debugLog) {
                    if (!AppSettings.isResumeDialogShown(this) && AppSettings.isResumeAfterPlayEnabled(this)) {
                        resumeOnLeaveApp();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (GuidanceOverlay.get(this).isShowing()) {
            GuidanceOverlay.get(this).dismiss();
        } else if (MixerBoxUtils.isSearchDialogShowing()) {
            MixerBoxUtils.dismissSearchDialog();
        } else {
            if (optionsMenu != null) {
                // Id 999 is the search item added in `onCreateOptionsMenu`.
                final MenuItem item = optionsMenu.findItem(999);

                if (item != null && cd.e(item)) {
                    cd.d(item);
                }
            }

            // In player mode 2 with the window visible, the press only reaches
            // `showPanelIfNeeded`, and nothing is popped or finished.
            if (playerService != null && playerService.service.isWindowVisible() && playerService.service.playerMode == 2) {
                playerService.showPanelIfNeeded();
                return;
            }

            if (fragmentStack.size() > 1) {
                popFragment();
            } else {
                // The task is moved to the back instead of finishing, so the activity and its
                // bound player stay alive while playback is paused.
                if (playerService != null && playerService.service.isWindowVisible()) {//pause the playback and fast browsing.
                    pausePlaybackOnLeave();
                    moveTaskToBack(true);
                } else {//finish the activity, just like the default behavior.
                    if (debugLog) {
                        if (!AppSettings.isResumeDialogShown(this) && AppSettings.isResumeAfterPlayEnabled(this)) {
                            resumeOnLeaveApp();
                            moveTaskToBack(true);
                        } else {
                            // Loading a blank page into the player before `finish` replaces
                            // whatever page it was playing.
                            if (playerService != null) {
                                playerService.loadUrlPreferApi("about:blank");
                            }
                            finish();
                        }
                    } else {
                        if (playerService != null) {
                            playerService.loadUrlPreferApi("about:blank");
                        }
                        finish();
                    }
                }
                // Runs on every leave path below (pause, resume or finish) but not when a fragment
                // was popped.
                FlurryAgent.onEndSession(this);
            }
        }
    }

    public final boolean isPlayerRunning() {
        return playerService != null && playerService.service.isWindowVisible();
    }

    /**
     * X always ends at 0 relative to the view's own size, while Y runs from `fromYDelta` to
     * `toYDelta`; for example, (300, 1.0, 0, 0) slides in from one full width to the right over
     * 300 ms.
     */
    public static Animation createTranslateAnimation(int duration, float fromXDelta, float fromYDelta, float toYDelta) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXDelta, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, fromYDelta, Animation.RELATIVE_TO_SELF, toYDelta);
        animation.setDuration(duration);
        return animation;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        optionsMenu = menu;
        MenuHelper.activity = MainPage.this;
        //改製 search的view
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View search_tab = inflater.inflate(R.layout.actionbar1, null);
        search_tab.setFocusable(true);
        searchField = (MyAutoCompleteTextView) search_tab.findViewById(R.id.editText1);
        // The dismiss flag makes a click swallow itself once. On an empty field, click one shows
        // the drop-down and arms the flag, click two only clears the flag, and click three shows
        // the drop-down again if it is closed.
        searchField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchField.getShouldDismissClick()) {
                    searchField.setShouldDismissClick(false);
                } else {
                    if (!searchField.isPopupShowing()) {
                        searchField.showDropDown();
                        if (searchField.getText().length() == 0) {
                            searchField.setShouldDismissClick(true);
                        }
                    }
                }
            }
        });

        searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the soft keyboard so it does not stay open over the page.
                if (!hasFocus)
                    hideKeyboard(v);
            }
        });
        final ImageView iv = (ImageView) search_tab.findViewById(R.id.iv);
        //set the adapter
        searchField.setThreshold(1);
        searchField.setMaxLines(1);
        searchField.setAdapter(new SearchAdapter(this, searchField));
        final MainPage self = MainPage.this;
        searchField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchAdapter adapter = (SearchAdapter) searchField.getAdapter();
                SearchAdapter.Suggestion suggestion = adapter.getSuggestion(position);
                JSONObject jObject = new JSONObject();
                try {
                    // Only rows of view type 1 are logged, mapping suggestion types 0 to 4 to
                    // names and anything else to "InvalidType"; any error while logging is
                    // swallowed so the click still proceeds.
                    if (adapter.getItemViewType(position) == 1) {
                        if (suggestion != null) {
                            String typeStr = "InvalidType";
                            switch (suggestion.type) {
                                case 0:
                                    typeStr = "Header";
                                    break;
                                case 1:
                                    typeStr = "TopSearch";
                                    break;
                                case 2:
                                    typeStr = "SearchHistory";
                                    break;
                                case 3:
                                    typeStr = "ClearSearchHistory";
                                    break;
                                case 4:
                                    typeStr = "AutoComplete";
                                    break;
                            }
                            jObject.put("type", typeStr);
                            MixerBoxUtils.logEventWithParams((Context) self, "SearchDropDownClick", jObject);
                        }
                    }
                } catch (Exception ignored) {
                }

                // Type 3 clears the whole history table (a null where clause deletes every row)
                // and the adapter. Any other row submits the current text through the same search
                // path as the keyboard's search key.
                if (suggestion != null && suggestion.type == 3) {
                    if (database.db.isOpen()) {
                        database.db.delete("tableSearchHistory", null, null);
                    }
                    adapter.clearSuggestions();
                    adapter.notifyDataSetChanged();
                    searchField.setText("");
                } else {
                    searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                    searchField.setShouldDismissClick(true);
                }
            }
        });
        String hint = getResources().getText(R.string.onboarding_tv_tipfirstaddmusic).toString();
        SpannableString ss = new SpannableString(hint);
        // The hint is drawn at 70% of the field's text size.
        ss.setSpan(new RelativeSizeSpan(0.7f), 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchField.setHint(ss);
        searchField.setHintTextColor(getResources().getColor(R.color.search_hint_color));
        // The clear icon empties the text, drops focus (which hides the keyboard through the focus
        // listener) and closes the drop-down.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchField.setText("");
                searchField.clearFocus();
                searchField.dismissDropDown();
            }
        });
        // Handles only the search action: it collapses the box, validates the query, requires
        // login, logs, updates history, then opens the result page and runs the search.
        final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    collapseSearch(MainPage.this);
                    searchField.dismissDropDown();

                    // Newlines become spaces; a blank or whitespace-only query and a logged-out
                    // user both stop here before anything is logged or stored.
                    final String query = v.getText().toString().replace("\n", " ");//把\n換成空白
                    if (query.trim().length() == 0)//空字串不查
                        return false;
                    if (!ApiClient.isLoggedIn(MainPage.this)) {
                        LoginDialog.create(MainPage.this).show();
                        return false;
                    }
                    // Language-specific logging only covers zh, ja and en, with en split by
                    // country; for example, en in "us" logs "action:search_en_us", and en
                    // elsewhere logs "action:search_en_not_us".
                    String lang = Locale.getDefault().getLanguage();
                    if (lang.equals("zh") || lang.equals("ja") || lang.equals("en")) {
                        Map<String, String> articleParams = new HashMap<String, String>();
                        articleParams.put("query", query);
                        if (lang.equals("en")) {
                            String country = MixerBoxUtils.getCountryCode(MainPage.this);
                            if (country.equals("us")) {
                                lang = "en_us";
                            } else {
                                lang = "en_not_us";
                            }
                        }
                        MixerBoxUtils.logAction("action:search_" + lang, articleParams);
                    }
                    MixerBoxUtils.logMessage("Search " + query);
                    Map<String, String> articleParams = new HashMap<String, String>();
                    articleParams.put("query", query);
                    MixerBoxUtils.logAction("action:search", articleParams);
                    // A repeated query is deleted and reinserted so it becomes a fresh row. A new
                    // query with five or more rows first removes the first row read, so five rows
                    // become four and then five again after the insert; column 0 is used as `_ID`.
                    if (database.db.isOpen()) {
                        Cursor cursor = database.db.query("tableSearchHistory", null, "NAME=?", new String[]{query}, null,
                                null, null);
                        int count = cursor.getCount();
                        cursor.close();
                        if (count > 0) {
                            database.db.delete("tableSearchHistory", "NAME=?", new String[]{query});
                        } else {
                            // drop the oldest entry once the history holds five
                            Cursor historyCursor = database.db.rawQuery("SELECT * FROM tableSearchHistory", null);
                            if (historyCursor.getCount() >= 5) {
                                historyCursor.moveToFirst();
                                database.db.delete("tableSearchHistory", "_ID=" + historyCursor.getString(0), null);
                            }
                            historyCursor.close();
                        }
                        ContentValues values = new ContentValues();
                        values.put("NAME", query);
                        database.db.insert("tableSearchHistory", null, values);
                    }

                    // The search tab and result page must exist before `MixerBoxUtils.search`
                    // runs, because the results are delivered into that page.
                    showSearchTab();
                    final VectorPage cp = openVectorPage("VECTORIDSEARCH", "vector", 2, "");
                    MixerBoxUtils.search(self, query, cp);

                    AchievementStore.record(MainPage.this, "doSearch");

                    // Suggestions are cleared and the dismiss flag armed so the next tap on the
                    // box does not reopen stale results.
                    SearchAdapter searchAdapter = (SearchAdapter) searchField.getAdapter();
                    searchAdapter.clearSuggestions();
                    searchField.dismissDropDown();
                    searchField.setShouldDismissClick(true);
                    MixerBoxUtils.logEvent(MainPage.this, "PerformSearch");
                }
                // Every path returns false, so the action is never reported as consumed.
                return false;
            }
        };
        searchField.setOnEditorActionListener(editorActionListener);
        // Menu ids: submenu 2 holds playlist edits 6, 7, 8, 10, 12 and 11, submenu 4 holds
        // reorders 14 and 16, 999 is search, 1 is create, and 13, 15 and 17 are done buttons.
        // `MenuHelper` shows and hides items by these ids.
        SubMenu subMenu = menu.addSubMenu(Menu.NONE, 2, 2, getResources().getString(R.string.menu_edit)).setIcon(R.drawable.ic_mode_edit_white_48dp);
        subMenu.add(Menu.NONE, 6, 6, getResources().getString(R.string.rename));
        subMenu.add(Menu.NONE, 7, 7, getResources().getString(R.string.menu_subscribe));
        subMenu.add(Menu.NONE, 8, 8, getResources().getString(R.string.menu_unsubscribe));
        subMenu.add(Menu.NONE, 10, 10, getResources().getString(R.string.share));
        subMenu.add(Menu.NONE, 12, 12, getResources().getString(R.string.dialog_title_remove_playlist));
        subMenu.add(Menu.NONE, 11, 11, getResources().getString(R.string.reorder));
        subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        SubMenu subMenu2 = menu.addSubMenu(Menu.NONE, 4, 4, getResources().getString(R.string.menu_edit)).setIcon(R.drawable.ic_mode_edit_white_48dp);
        subMenu2.add(Menu.NONE, 14, 14, getResources().getString(R.string.reorder) + " (" + getResources().getString(R.string.playlists_header_my_playlists) + ")");
        subMenu2.add(Menu.NONE, 16, 16, getResources().getString(R.string.reorder) + " (" + getResources().getString(R.string.playlists_header_my_subscription) + ")");
        subMenu2.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        // The search item collapses to an icon and expands into the inflated search view.
        menu.add(Menu.NONE, 999, 999, getResources().getString(R.string.search))
                .setIcon(R.drawable.ic_search).setActionView(search_tab)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        MenuItem mi = menu.add(Menu.NONE, 1, 1, getResources().getString(R.string.create));
        mi.setIcon(R.drawable.ic_add_player);
        mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        menu.add(Menu.NONE, 13, 13, getResources().getString(R.string.done)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        menu.add(Menu.NONE, 15, 15, getResources().getString(R.string.done)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        menu.add(Menu.NONE, 17, 17, getResources().getString(R.string.done)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        // Both submenus, subscribe and unsubscribe, and all three done items start hidden until
        // `updateForTab` or other code shows them.
        MenuHelper.hideItem(menu, 4);//default to hide
        MenuHelper.hideItem(menu, 2);
        MenuHelper.hideItem(menu, 7);
        MenuHelper.hideItem(menu, 8);
        MenuHelper.hideItem(menu, 13);
        MenuHelper.hideItem(menu, 15);
        MenuHelper.hideItem(menu, 17);
        final MenuItem searchItem = menu.findItem(999);

        // On API 14 and up a callback pair is attached to the search item. Its second method pops
        // a fragment (or shows the panel in player mode 2) when more than one fragment is stacked,
        // then collapses search; both methods return true.
        if (Build.VERSION.SDK_INT >= 14) {// onMenuItemActionCollapse()
            cd.a(searchItem, new cd.e() {
                @Override
                public boolean a(MenuItem item) {
                    return true;
                }

                @Override
                public boolean b(MenuItem item) {
                    if (fragmentStack.size() > 1) {
                        if (playerService != null && playerService.service.playerMode == 2) {
                            playerService.showPanelIfNeeded();
                        } else {
                            popFragment();
                        }
                    }
                    collapseSearch(MainPage.this);
                    return true;
                }
            });
        }
        // The menu is recreated on every rebuild, so the items for the current tab are reapplied
        // each time.
        if (menu != null && tabHistory != null && tabHistory.size() > 0) {
            MenuHelper.updateForTab(menu, tabHistory.lastElement());
        }

        return true;
    }

    /**
     * Holds the activity only through a weak reference, so queued messages do not keep a finished
     * page in memory; message 2 drives the periodic player-page reload.
     */
    public static final class PageHandler extends Handler {
        WeakReference<MainPage> pageRef;

        PageHandler(MainPage page) {
            pageRef = new WeakReference<>(page);
        }

        @Override
        public final void handleMessage(Message msg) {
            final MainPage page = pageRef.get();
            // The base call runs before the null check, so messages arriving after the page is
            // gone are still passed to the base `Handler`.
            super.handleMessage(msg);
            if (page == null) return;
            switch (msg.what) {
                case 2:
                    // Nothing happens while the `handlerStopped` flag is set, and no new message
                    // is posted, which ends the cycle.
                    if (!handlerStopped) {
                        if (page.playerService != null) {
                            WindowPlayerService.loadPlayerPage(page.playerService.service);
                            // Removing pending 2 messages before posting keeps at most one queued,
                            // so the reload runs every 30000 ms (30 seconds) rather than
                            // multiplying.
                            page.handler.removeMessages(2);
                            page.handler.sendEmptyMessageDelayed(2, 30000L);
                        } else {
                            // Without a binder, no message is re-posted here, so the cycle
                            // restarts only when code elsewhere posts message 2 again.
                            page.bindPlayer();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
