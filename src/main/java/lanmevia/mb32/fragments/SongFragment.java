/*
 * Shows one playlist's songs in a ListView below a header with a title, a subscriber count, and
 * favorite, play and more buttons, and keeps that header in step with the list. Raw track entries
 * come in through buildSongItems, which turns them into JSON feed items with at most one native-ad
 * row. That method then calls showSongs, which fills listItems, pairs song rows with the
 * activity's browsingHistory, and sets each header control's visibility. loadPlaylistSongs chooses
 * between AppUtils.loadPlaylist and an HTTP query. The code casts getActivity() to MainPage
 * throughout, and onCreateView must have bound the views before showSongs or the other view
 * methods run.
 */
package lanmevia.mb32.fragments;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.ArrayList;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MyApplication;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32.utils.GuidanceDisplayer;
import lanmevia.mb32b.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ListAdapter2;
import unnamed.VideoQualityConstants;
import unnamed.FeedItem;
import unnamed.NewsLoadCallback;
import unnamed.SettingsCache;
import unnamed.BaseFragment;
import unnamed.SwipeRefreshHolder;
import unnamed.SongActionClickListener;
import unnamed.ScrollRefreshListener;
import unnamed.SongFragmentTask;
import unnamed.TrackEntry;
import unnamed.AdManager;
import unnamed.SongItem;
import unnamed.BrandItem;
import unnamed.PlayerTouchListener;
import unnamed.PlaybackController;
import unnamed.MediaItem2;
import unnamed.ItemClickHandler;
import unnamed.HttpClient2;

public class SongFragment extends BaseFragment {
    public MediaItem2 playlistInfo;
    public View rootView;
    public View listContainer;
    /**
     * Replaced by showSongs with a new list copied from MainPage.browsingHistory; assignSongIds
     * walks it alongside listItems, and every SongItem is given this list.
     */
    public ArrayList sourceSongs = new ArrayList<>();
    /**
     * Final because this one instance is handed to ListAdapter2 when the adapter is first built;
     * showSongs clears and refills it in place and then only notifies the adapter.
     */
    public final ArrayList listItems = new ArrayList<>();
    public ListAdapter2 listAdapter;
    public ListView songListView;
    public View playlistHeader;
    public TextView headerTitleText;
    public LinearLayout headerTopBar;
    public ImageView favoriteButton;
    public ImageView moreButton;
    public View playButton;
    public LinearLayout subsLayout;
    public TextView subsCountText;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View footerView;
    public TextView emptyText;
    public ImageView emptyImage;
    public RelativeLayout stickyHeader;
    /**
     * Index in listItems of the first item whose view type is 21, or -1. showSongs searches only
     * while it is -1, so once set it keeps that value across later loads; hideStickyHeader needs
     * it.
     */
    public int adIndex = -1;
    public boolean headerShown = false;
    /**
     * A listItems row that the next showSongs clicks once and then resets to -1.
     */
    public int selectedIndex = -1;
    public boolean pendingLoad = false;
    public boolean favorited;
    /**
     * Set by markFavoriteDirty and cleared by applyPendingFavorite, so the star is re-read from
     * MainPage only after something marks it stale.
     */
    public boolean needsRefresh;
    /**
     * Stays -1 until showSongs reads it from playlistInfo.url; it is 0 when the url is empty.
     */
    public int subsCount = -1;
    public boolean isLocal;
    public MaxNativeAdView adView;
    public int loadCount = 0;
    public LinearLayout controlPanels;
    public LinearLayout playButtonLayout;
    public LinearLayout browseButtonLayout;

    public SongFragment() {
        new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        playlistInfo = new MediaItem2("", "", "", "", "", "", "", false);
        // Starts false so applyPendingFavorite does nothing until markFavoriteDirty is called.
        needsRefresh = false;
    }

    /**
     * Plays by simulating a tap, so the list's ItemClickHandler starts playback exactly as a user
     * tap would. The search starts after any header views and stops at the first SongItem. For
     * example, with one header, brand or ad rows at 1 and 2, and a song at 3, position 3 is
     * clicked. If no SongItem is found, the start position itself is clicked.
     */
    public static void playFirstSong(final SongFragment fragment) {
        fragment.logButtonClick("play");
        PlaybackController playerBinder = ((MainPage) fragment.getActivity()).playerBinder;
        if (playerBinder != null) {
            // The player is reset before the adapter is checked, so it is reset even when the list
            // is empty and nothing is clicked afterwards.
            playerBinder.reset();
        }

        Adapter adapter = fragment.songListView.getAdapter();
        if (fragment.songListView == null || adapter == null || adapter.getCount() <= 0) {
            return;
        }

        int firstSongIndex = 0;
        // ListView wraps the adapter only when header or footer views exist, and only then do list
        // positions include the header rows.
        if (adapter instanceof WrapperListAdapter) {
            firstSongIndex = fragment.songListView.getHeaderViewsCount();
        }
        for (int i = firstSongIndex; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof SongItem) {
                firstSongIndex = i;
                break;
            }
        }

        // getView with no convertView builds a fresh row only to serve as the clicked view
        // argument.
        fragment.songListView.performItemClick(
                adapter.getView(firstSongIndex, null, null),
                firstSongIndex,
                adapter.getItemId(firstSongIndex)
        );
    }

    /**
     * Returns true for exactly five fixed ids and false for null; showSongs hides the favorite
     * button for these ids.
     */
    public static boolean isSpecialPlaylist(String playlistId) {
        if (playlistId == null) {
            return false;
        }
        return playlistId.equals("PLAYLISTHISTORYID")
                || playlistId.equals("PLAYLISTMP3PLAYLISTID")
                || playlistId.equals("PLAYLISTMP3ARTISTID")
                || playlistId.equals("PLAYLISTMP3ALBUMID")
                || playlistId.equals("PLAYLISTMP3ID");
    }

    @Override
    public final void refreshOnShow() {
        // Re-syncs the list, then closes the sticky header, passing the ad manager's paused flag
        // as updateExisting.
        BaseFragment.updateListView(songListView);
        if (getActivity() == null) return;
        AdManager adManager = AdManager.getInstance(getActivity());
        hideStickyHeader(adManager.adsPaused);
    }

    @Override
    public final void applyPendingFavorite() {
        if (needsRefresh) {
            // Membership in MainPage's recent set decides the star, the same test showSongs uses.
            if (((MainPage) getActivity()).containsRecent(playlistInfo.id)) {
                setFavoriteIcon(true);
                favorited = true;
            } else {
                setFavoriteIcon(false);
                favorited = false;
            }
            // Cleared after the re-read so repeated calls are no-ops until the next
            // markFavoriteDirty.
            needsRefresh = false;
        }
    }

    @Override
    public final void markFavoriteDirty() {
        needsRefresh = true;
    }

    /**
     * Only moves between VISIBLE and GONE, and leaves an INVISIBLE layout untouched. A positive
     * count shows the layout only while the playlist is in MainPage's favorites; otherwise the
     * current state is kept.
     */
    public final void updateSubsVisibility() {
        if (subsCount <= 0 && subsLayout.getVisibility() == View.VISIBLE) {
            subsLayout.setVisibility(View.GONE);
        } else if (subsCount > 0 && subsLayout.getVisibility() == View.GONE) {
            if (!((MainPage) getActivity()).containsFavorite(playlistInfo.id)) {
                return;
            }
            subsLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void hideStickyHeader(boolean updateExisting) {
        // Acts only while the sticky header is not already GONE, so calling this repeatedly is
        // harmless.
        if (songListView != null && stickyHeader != null
                && stickyHeader.getVisibility() != View.GONE) {
            stickyHeader.setVisibility(View.GONE);
            // When asked, the adapter re-binds the view at adIndex into list child 1. This happens
            // only if adIndex lies inside the adapter's count and there are at least two children.
            if (updateExisting && songListView.getChildCount() > 1 && adIndex != -1
                    && songListView.getAdapter() != null
                    && adIndex < songListView.getAdapter().getCount()) {
                View existingView = songListView.getChildAt(1);
                View adView = songListView.getAdapter().getView(adIndex, existingView, songListView);
            }
            headerShown = false;
        }
    }

    /**
     * Returns at once if the fragment is detached, because every later step reads MainPage and the
     * bound views.
     */
    public final void showSongs(ArrayList songItems) {
        if (!isAdded()) {
            return;
        }

        boolean isHistoryPlaylist = playlistInfo.id.equals("PLAYLISTHISTORYID");
        boolean isFavorited = ((MainPage) getActivity()).containsFavorite(playlistInfo.id);

        // The brand row is appended to the caller's own list, and only when it has items and
        // either is the history playlist or is a favorite not opened through browsing.
        if (songItems.size() > 0
                && (isHistoryPlaylist || (isFavorited && !((MainPage) getActivity()).isBrowsingPlaylist))) {
            try {
                JSONObject brandJson = new JSONObject(
                        "{\"type\": \"brand\",\"brand\": \"youtube\",\"brandUrl\": \"https://www.youtube.com\"}");
                BrandItem brandItem = new BrandItem(getActivity(), brandJson);
                songItems.add(brandItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        listItems.clear();
        listItems.addAll(songItems);
        // Marks each SongItem as saved when the playlist is a favorite or the history list.
        for (Object item : listItems) {
            FeedItem songItem = (FeedItem) item;
            if (songItem instanceof SongItem) {
                ((SongItem) songItem).inSavedList = isFavorited || isHistoryPlaylist;
            }
        }

        // A new list copied from browsingHistory, so later changes to the history list do not
        // alter the list these rows share.
        sourceSongs = new ArrayList(((MainPage) getActivity()).browsingHistory);
        // Must run after both listItems and sourceSongs are set, because it pairs them position by
        // position.
        assignSongIds();
        // Each song row's menu (PlaylistItemClickListener) picks its song from these.
        for (Object item : listItems) {
            if (item instanceof SongItem) {
                ((SongItem) item).songs = sourceSongs;
            }
        }

        for (int i = 0; i < listItems.size(); i++) {
            if (((FeedItem) listItems.get(i)).getViewType() == 21 && adIndex == -1) {
                adIndex = i;
                break;
            }
        }

        // A non-empty extra takes precedence over the playlist title in the header.
        if (playlistInfo.extra != null && !playlistInfo.extra.isEmpty()) {
            headerTitleText.setText(playlistInfo.extra);
        } else {
            headerTitleText.setText(playlistInfo.title);
        }

        // The url field holds the subscriber count as text; a non-numeric value makes parseInt
        // throw NumberFormatException out of showSongs.
        if (playlistInfo.url == null || playlistInfo.url.equals("")) {
            subsCount = 0;
            subsCountText.setText(subsCount + "");
        } else {
            subsCount = Integer.parseInt(playlistInfo.url);
            subsCountText.setText(subsCount + "");
        }

        // Emptiness is judged from sourceSongs, not from listItems, so a list holding only a brand
        // row still counts as having no songs when history is empty.
        boolean isNoSongs = sourceSongs == null || sourceSongs.size() == 0;
        boolean isTopPage = ((MainPage) getActivity()).currentPageId == 4;
        boolean isSpecialPlaylistFlag =
                playlistInfo != null && isSpecialPlaylist(playlistInfo.id);

        headerTopBar.setBackgroundColor(unnamed.AppUtils.getThemeColor(getActivity()));

        if (isNoSongs) {
            songListView.setVisibility(View.GONE);
        } else {
            songListView.setVisibility(View.VISIBLE);
        }

        // The empty placeholder appears only on page id 4 with no songs, and then menu item 11 is
        // hidden too.
        boolean showEmptyState = isTopPage && isNoSongs;
        emptyText.setVisibility(showEmptyState ? View.VISIBLE : View.GONE);
        emptyImage.setVisibility(showEmptyState ? View.VISIBLE : View.GONE);

        if (showEmptyState) {
            ((MainPage) getActivity()).optionsMenu.findItem(11).setVisible(false);
        }

        // On page 4 the subscriber layout shows only while browsing with a positive count;
        // updateSubsVisibility may change this later.
        if (isTopPage && ((MainPage) getActivity()).isBrowsingPlaylist && subsCount > 0) {
            subsLayout.setVisibility(View.VISIBLE);
        } else {
            subsLayout.setVisibility(View.GONE);
        }

        if (VideoQualityConstants.initialized) {
        }

        if (isNoSongs) {
            playButton.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.VISIBLE);
        }

        controlPanels.setVisibility(View.GONE);

        // Sets the star from MainPage's recent set and mirrors it in favorited, which the guide
        // check below reads.
        if (((MainPage) getActivity()).containsRecent(playlistInfo.id)) {
            setFavoriteIcon(true);
            favorited = true;
        } else {
            setFavoriteIcon(false);
            favorited = false;
        }

        // INVISIBLE rather than GONE keeps the button's space, so the header layout does not shift
        // on page 4 or for the special ids.
        if (isTopPage) {
            favoriteButton.setVisibility(View.INVISIBLE);
        } else if (isSpecialPlaylistFlag) {
            favoriteButton.setVisibility(View.INVISIBLE);
        } else {
            favoriteButton.setVisibility(View.VISIBLE);
        }

        if (isNoSongs) {
            moreButton.setVisibility(View.INVISIBLE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
        }

        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService("layout_inflater");
        // Runs after the star was set directly, so a pending dirty flag is cleared here instead of
        // causing a later re-read.
        applyPendingFavorite();

        // The footer is added once, before the first setAdapter, so the ListView wraps the
        // adapter; the WrapperListAdapter branches elsewhere depend on this.
        if (songListView.getFooterViewsCount() == 0) {
            footerView = new View(getContext());
            songListView.addFooterView(footerView);
        }

        // The adapter is created only once; later loads refresh it through notifyDataSetChanged
        // over the refilled listItems.
        if (listAdapter == null) {
            listAdapter = new ListAdapter2(getActivity(), inflater, listItems);
            // Also under BaseFragment's name, which the alias dialog (ClickHandler2 4) refreshes.
            adapter = listAdapter;
            songListView.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }

        // A page opened to play (AppUtils.showFragment mode 1) plays its row through the row's
        // click, once.
        if (selectedIndex >= 0 && selectedIndex < listItems.size()) {
            int row = selectedIndex;
            // Cleared before the click so a later showSongs does not click the same row again.
            selectedIndex = -1;
            songListView.performItemClick(listAdapter.getView(row, null, songListView), row, row);
        }

        boolean isLocalList = getArguments().getBoolean("isLocal", false);
        if (!isLocalList) {
            // post defers these tasks to the UI queue, after this method's visibility changes;
            // local lists skip the refresh task.
            swipeRefreshLayout.post(new SongFragmentTask(this, 1));
        }

        playButton.post(new SongFragmentTask(this, 2));

        // The guide is considered only for a stored first-install value of 20137, with no custom
        // title, on the application's first day.
        boolean isOnboardingFavoriteFlow =
                SettingsCache.getInt(getActivity(), -1, "firstinstallversion") == 20137;

        boolean hasCustomTitle =
                playlistInfo.extra != null && !playlistInfo.extra.isEmpty();

        // Shows the one-time favorite guide bubble over the favorite button
        if (isOnboardingFavoriteFlow
                && !hasCustomTitle
                && getActivity() != null
                && ((MyApplication) getActivity().getApplicationContext()).isFirstDay) {
            FragmentActivity guideActivity = getActivity();
            boolean shouldShowFavoriteGuide = guideActivity != null
                    && !SettingsCache.getBoolean(guideActivity, "showd0guidefavorite", false);

            // Shown only when it has not been shown before, the favorite button is visible and
            // unset, content is loading, and the top of MainPage's fragment stack is a
            // SongFragment.
            if (shouldShowFavoriteGuide
                    && favoriteButton.getVisibility() == View.VISIBLE
                    && !favorited
                    && ((MainPage) getActivity()).isLoadingContent
                    && ((MainPage) getActivity()).fragmentStack != null
                    && ((MainPage) getActivity()).fragmentStack.size() > 0
                    && ((MainPage) getActivity()).fragmentStack.lastElement() instanceof SongFragment) {

                GuidanceDisplayer displayManagerHelper =
                        GuidanceDisplayer.getInstance(getActivity());

                View targetView = favoriteButton;
                // The bubble may be at most 70% of the button width; a 100 px button gives a 70 px
                // limit.
                int maxWidth = (int) (targetView.getWidth() * 0.7);
                String guideText =
                        getActivity().getResources().getString(R.string.d0_guidance_favorite);
                SongFragmentTask guideDismissedAction = new SongFragmentTask(this, 3);

                View actionButton = displayManagerHelper.guideView;
                // No new bubble is shown while an earlier guide view is still on screen.
                boolean guideNotShown = actionButton == null || !actionButton.isShown();

                if (guideNotShown) {
                    int[] location = new int[2];
                    targetView.getLocationInWindow(location);

                    // The bubble points at the horizontal centre of the button's top edge in
                    // window coordinates; a 48 px button at (600, 40) gives (624, 40).
                    int popupX = location[0] + targetView.getWidth() / 2;
                    int popupY = location[1];

                    displayManagerHelper.showGuide(
                            popupX,
                            popupY,
                            maxWidth,
                            guideText,
                            4,
                            guideDismissedAction
                    );
                }
            }
        }
    }

    /**
     * Turns track entries into JSON feed items in their original order. The loop runs one extra
     * step when "unloginadposition" is set, to make room for one ad. trackIndex counts down, so
     * the reads go forward while musicIndex falls. Example: three tracks with ad position 1 give
     * track0 with musicIndex 2, the ad, track1 with musicIndex 1, and track2 with musicIndex 0.
     */
    public final void buildSongItems(String playlistId, ArrayList tracks) {
        if (getActivity() == null) {
            return;
        }

        int insertedAdPosition = SettingsCache.getInt(getActivity(), -1, "unloginadposition");
        int missingPositions = 0;
        boolean shouldInsertAd = true;

        // Any stored position other than -1 reserves one slot; a position the loop never reaches
        // puts the ad in the final slot.
        if (insertedAdPosition != -1) {
            missingPositions = 1;
        }

        ArrayList items = new ArrayList();
        int trackIndex = tracks.size() - 1;

        for (int i = 0; i <= tracks.size() - 1 + missingPositions; i++) {
            JSONObject itemData = new JSONObject();

            // One native ad goes at the configured position, or at the end of the list
            if (missingPositions > 0 && shouldInsertAd &&
                (insertedAdPosition == i || i == tracks.size() - 1 + missingPositions)) {

                try {
                    itemData.put("type", "nativeAd");
                    itemData.put("margin", false);
                    itemData.put("style", "small");
                    itemData.put("unitId", "YOUR_AD_UNIT_ID");
                } catch (Exception ignored) {}
                // Cleared so only one ad is ever inserted, even if the final slot also matches.
                shouldInsertAd = false;

            } else {
                try {
                    itemData.put("type", "music");
                    itemData.put("t", "yt");
                    itemData.put("f", ((TrackEntry) tracks.get(tracks.size() - 1 - trackIndex)).ytId);
                    itemData.put("tt", ((TrackEntry) tracks.get(tracks.size() - 1 - trackIndex)).trackName);
                    itemData.put("tm", ((TrackEntry) tracks.get(tracks.size() - 1 - trackIndex)).time);
                    itemData.put("_id", ((TrackEntry) tracks.get(tracks.size() - 1 - trackIndex)).trackId);
                    itemData.put("musicIndex", trackIndex);
                    itemData.put("mb", true);
                    // A playlist id makes the row editable within that playlist; null gives a row
                    // with action "none".
                    if (playlistId != null) {
                        itemData.put("action", "editMusic");
                        itemData.put("myPlaylistId", playlistId);
                    } else {
                        itemData.put("action", "none");
                    }
                    trackIndex--;
                } catch (Exception ignored) {}
            }
            // Each item also receives its loop index i and the count of slots after it,
            // tracks.size() - i - 1.
            AppUtils.addFeedItem(items, itemData, getActivity(), i, tracks.size() - i - 1);
        }

        showSongs(items);
    }

    /**
     * Unlike playFirstSong, this clicks whatever row comes first after the headers, even if it is
     * not a SongItem. It marks day-one notification when fast browse has not yet been flagged as
     * shown.
     */
    public final void onBrowseClick() {
        logButtonClick("browse");
        ((MainPage) getActivity()).startFastBrowse();

        Adapter adapter = songListView.getAdapter();
        if (!SettingsCache.getBoolean(getActivity(), "hasshowfastbrowse", false)) {
            ((MainPage) getActivity()).isDayOneNotified = true;
        }

        int position = 0;
        if (adapter instanceof WrapperListAdapter) {
            position = songListView.getHeaderViewsCount();
        }

        if (songListView != null && adapter != null && adapter.getCount() > 0) {
            songListView.performItemClick(
                    adapter.getView(position, null, null),
                    position,
                    adapter.getItemId(position)
            );
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_song, container, false);
        listContainer = rootView.findViewById(R.id.list_container);
        // A local list gets no swipe refresh: refreshing is disabled, and neither task 4 nor the
        // refresh listener is attached.
        isLocal = getArguments().getBoolean("isLocal", false);
        songListView = (ListView) rootView.findViewById(R.id.song_lv);
        playlistHeader = rootView.findViewById(R.id.playlist_header);
        headerTitleText = (TextView) rootView.findViewById(R.id.header_playlist_title);
        stickyHeader = (RelativeLayout) rootView.findViewById(R.id.rl_sticky_header);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.blue);

        if (!isLocal) {
            swipeRefreshLayout.post(new SongFragmentTask(this, 4));
        } else {
            swipeRefreshLayout.setEnabled(false);
        }

        emptyImage = (ImageView) rootView.findViewById(R.id.iv_empty);
        emptyImage.setOnClickListener(new SongActionClickListener(this, 6));
        emptyText = (TextView) rootView.findViewById(R.id.tv_empty);
        emptyText.setOnClickListener(new SongActionClickListener(this, 7));
        headerTopBar = (LinearLayout) playlistHeader.findViewById(R.id.header_playlist_top_bar);
        favoriteButton = (ImageView) playlistHeader.findViewById(R.id.header_playlist_subs_btn);
        moreButton = (ImageView) playlistHeader.findViewById(R.id.header_playlist_more_btn);
        playButton = (View) rootView.findViewById(R.id.header_playlist_play_btn);
        subsLayout = (LinearLayout) playlistHeader.findViewById(R.id.header_playlist_subs_ll);
        subsCountText = (TextView) playlistHeader.findViewById(R.id.header_playlist_subs_tv);
        controlPanels = (LinearLayout) playlistHeader.findViewById(R.id.ll_control_panels);
        playButtonLayout = (LinearLayout) controlPanels.findViewById(R.id.btn_header_playlist_play);
        browseButtonLayout = (LinearLayout) controlPanels.findViewById(R.id.btn_header_playlist_browse);
        songListView.setOnItemClickListener(new ItemClickHandler(this, 7));
        songListView.setOnTouchListener(new PlayerTouchListener(this, 4));

        if (!isLocal) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshHolder(this));
        }

        subsLayout.setOnClickListener(new SongActionClickListener(this, 0));
        favoriteButton.setOnClickListener(new SongActionClickListener(this, 1));
        playButton.setOnClickListener(new SongActionClickListener(this, 2));
        moreButton.setOnClickListener(new SongActionClickListener(this, 3));

        int accentColor = unnamed.AppUtils.getThemeColor(getActivity());
        // The play button's background must be a GradientDrawable, or this cast throws; it is
        // tinted with the theme color.
        GradientDrawable drawable = (GradientDrawable) playButton.getBackground();
        drawable.setColor(accentColor);

        // The list container starts INVISIBLE; nothing in this method makes it visible again.
        listContainer.setVisibility(View.INVISIBLE);
        songListView.setOnScrollListener(new ScrollRefreshListener(this, 0));
        playButtonLayout.setOnClickListener(new SongActionClickListener(this, 4));
        browseButtonLayout.setOnClickListener(new SongActionClickListener(this, 5));
        return rootView;
    }

    /**
     * Saves the first visible position and its pixel offset below the top padding, refreshes the
     * adapter, then restores both, so the scroll does not jump. For example, position 5 with child
     * top -30 and padding 0 restores position 5 scrolled 30 px up.
     */
    public final void refreshListPreservingPosition() {
        if (songListView != null) {
            int firstVisibleIndex = songListView.getFirstVisiblePosition();
            ListView internalListView = songListView;
            View firstChildView = internalListView.getChildAt(0);
            int offset;
            if (firstChildView == null) {
                offset = 0;
            } else {
                ListView internalContainer = songListView;
                offset = firstChildView.getTop() - internalContainer.getPaddingTop();
            }

            if (songListView.getAdapter() != null) {
                // A wrapped adapter has its inner ListAdapter2 notified of a change, while an
                // unwrapped one is invalidated.
                if (songListView.getAdapter() instanceof WrapperListAdapter) {
                    WrapperListAdapter wrapperAdapter = (WrapperListAdapter) songListView.getAdapter();
                    ((ListAdapter2) wrapperAdapter.getWrappedAdapter()).notifyDataSetChanged();
                } else if (songListView.getAdapter() instanceof ListAdapter2) {
                    ((ListAdapter2) songListView.getAdapter()).notifyDataSetInvalidated();
                }
            }

            songListView.setSelectionFromTop(firstVisibleIndex, offset);
        }
    }

    /**
     * Logs a "SongFragmentButtonClicked" event whose JSON holds the button id under "type".
     */
    public final void logButtonClick(String buttonId) {
        JSONObject eventData = new JSONObject();
        try {
            eventData.put("type", buttonId);
        } catch (JSONException e) {
        }
        AppUtils.logEvent(getActivity(), eventData, "SongFragmentButtonClicked");
    }

    /**
     * Chooses a filled star when favorited and a hollow one otherwise; both go through
     * AppUtils.setIcon with 8.
     */
    public final void setFavoriteIcon(boolean favorited) {
        int drawableRes;
        if (favorited) {
            drawableRes = R.drawable.ic_star_white;
            getContext();
            AppUtils.setIcon(drawableRes, favoriteButton, 8);
        } else {
            drawableRes = R.drawable.ic_star_hollow_white;
            getContext();
            AppUtils.setIcon(R.drawable.ic_star_hollow_white, favoriteButton, 8);
        }
    }

    public final void loadPlaylistSongs() {
        String url;

        // Any of these conditions sends loading to AppUtils.loadPlaylist with this fragment,
        // bypassing the HTTP path.
        if (getActivity() == null || !((MainPage) getActivity()).isBrowsingPlaylist || playlistInfo == null
                || playlistInfo.id == null || playlistInfo.id.equals("PLAYLISTHISTORYID")) {
            AppUtils.loadPlaylist(getActivity(), playlistInfo.id, false, this);
            return;
        }

        swipeRefreshLayout.post(new SongFragmentTask(this, 0));
        url = HttpClient2.buildQuery(playlistInfo.id, 0, "playlist", "");

        // An empty id stops here after task 0 has already been posted, so no request is sent.
        if (playlistInfo.id.equals("")) {
            return;
        }
        // The response goes to NewsLoadCallback tagged 10 for this fragment.
        HttpClient2.get(url, new NewsLoadCallback(this, getActivity(), 10));
    }

    /**
     * Pairs songs with history entries in order: only SongItem rows use up a history entry. The
     * loop stops when either list runs out, so surplus songs keep their old active flag. Example:
     * items [song, ad, song] with history [A, B] give song0 A and song2 B.
     */
    public final void assignSongIds() {
        int feedIndex = 0;
        int historyIndex = 0;

        while (feedIndex < listItems.size() && historyIndex < sourceSongs.size()) {
            if (listItems.get(feedIndex) instanceof SongItem) {
                TrackEntry historyTrack = (TrackEntry) sourceSongs.get(historyIndex++);
                ((SongItem) listItems.get(feedIndex)).active = historyTrack.active;

                if (playlistInfo != null) {
                    ((SongItem) listItems.get(feedIndex)).hidden =
                            SettingsCache.isVideoHidden(getActivity(), playlistInfo.id);
                }
            }
            feedIndex++;
        }
    }
}
