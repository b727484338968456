/*
 * Fragment that lists local music tracks in a ListView and pins a native ad into a sticky header
 * while scrolling. onCreate gets the inflater, and onCreateView builds the list, a ListAdapter2
 * over the items list, the scroll listeners and swipe-refresh. loadItems then appends rows to
 * items and adapterItems. Without media permission it adds a prompt, and with it a header plus
 * either a carousel of up to 10 matching tracks or a no-results text. setupAdapter rebinds the
 * adapter and records the ad row index, which updateNativeAd and hideNativeAd use to show or hide
 * the sticky ad. onPageStop sets a dirty flag that makes the next onPageStart refresh the list.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.ArrayList;

import lanmevia.mb32.MainPage;
import lanmevia.mb32b.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalMusicFragment extends BaseFragment {

    public SwipeRefreshLayout refreshLayout;
    public ListView listView;
    public LinearLayout loadingView;
    public LayoutInflater inflater;

    /**
     * items backs the adapter and is recreated in every onCreateView, while adapterItems is
     * created once in onCreate; loadItems adds each row to both.
     */
    public ArrayList items;
    public ArrayList adapterItems;

    public String query = "";
    public String category = "";
    public int tabIndex = 0;
    public boolean hasLoaded = false;
    public String adUnit = "";
    public boolean refreshing = false;
    /**
     * Set by onPageStop and cleared by onPageStart after it refreshes the adapter, so changes made
     * while the page was stopped are redrawn on return.
     */
    public boolean dirty = false;
    /**
     * Holds -1 until updateNativeAd first runs; it is compared with the new first visible item to
     * tell whether the list has scrolled.
     */
    public int lastVisibleIndex = -1;

    /**
     * -1 means no ad row is known, and updateNativeAd returns at once; setupAdapter sets it to the
     * index of the first SectionHeader.
     */
    public int nativeAdPosition = -1;
    public RelativeLayout stickyHeader;
    public MaxNativeAdView nativeAdView;
    public boolean adShown = false;
    public String tag = "";

    /**
     * loadItems keeps only tracks whose trackName contains this text.
     */
    public String searchKeyword = "";

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflater is needed by the ListAdapter2 built in onCreateView and setupAdapter, so
        // onCreate must run before either.
        this.inflater = (LayoutInflater) this.getActivity().getSystemService("layout_inflater");
        adapterItems = new ArrayList<>();
        searchKeyword = "";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_vector, container, false);
        listView = (ListView) v.findViewById(R.id.vector_lv);
        loadingView = (LinearLayout) v.findViewById(R.id.ll_loading);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.blue);
        stickyHeader = (RelativeLayout) v.findViewById(R.id.rl_sticky_header);

        refreshLayout.post(new ViewRunnable(this,1));

        // The adapter wraps this list directly, so rows that loadItems adds to it appear after
        // notifyDataSetChanged.
        this.items = new ArrayList();
        adapter = new ListAdapter2(this.getActivity(), this.inflater, this.items);

        if(getActivity()!=null) {
            StreamPatchUtils.setupActionBar(getActivity(),adUnit,true,-1,-1);
        }

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickHandler(this,8));

        ScrollStateListener scrollListener = new ScrollStateListener(this,tabIndex);
        // Tabs 0 and 3 use the ScrollStateListener unless category is "dj"; for example tabIndex 3
        // with category "dj" gets ScrollRefreshListener instead.
        if ((tabIndex == 0 || tabIndex == 3) && !category.equals("dj")) {
            listView.setOnScrollListener(scrollListener);
        } else {
            listView.setOnScrollListener(new ScrollRefreshListener(this,1));
        }

        // Only tab 0 shares the same ScrollStateListener with its refresh listener; on other tabs
        // the swipe gesture is disabled.
        if (tabIndex == 0) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshReloadListener(this, scrollListener));
        } else {
            refreshLayout.setEnabled(false);
        }
        return v;
    }

    @Override
    public final void onPageResume() {
        // The list is refreshed before the activity check, so it still runs when the fragment is
        // detached.
        BaseFragment.refreshList(listView);

        if (getActivity() == null){
            return;
        }

        // The ads-paused flag decides whether the ad row is rebound while the header is hidden.
        hideNativeAd(AdManager.getInstance(getActivity()).adsPaused);
    }

    @Override
    public final void onPageStart(){
        if(dirty){
            if(listView != null){
                ((ListAdapter2) listView.getAdapter()).notifyDataSetChanged();
            }
            dirty = false;
        }
    }

    @Override
    public final void onPageStop(){
        dirty = true;
    }

    /**
     * Appends rows and never clears them, so each call adds another set to items and adapterItems.
     * It returns at once unless the host is MainPage, whose pendingList supplies the tracks.
     */
    public final void loadItems() {

        Context context = this.getActivity();
        if (!(context instanceof MainPage)) {
            return;
        }

        // Without media permission the fragment shows a header whose button names
        // requestExternalStoragePermission, plus an explanatory text, and returns before reading
        // any tracks.
        if(!PermissionHelper.hasPermission(context, PermissionHelper.mediaPermission)){
            JSONObject json = new JSONObject();
            try {
                String title = context.getResources().getString(R.string.my_mp3_music);
                json.put("type", "divider");
                json.put("title", title);

                JSONObject textJson = new JSONObject();
                textJson.put("text", context.getResources().getString(R.string.enable));

                JSONObject link = new JSONObject();
                link.put("type", "button");
                link.put("title", context.getResources().getString(R.string.enable));
                link.put("action", "local_api");

                JSONObject apiInfo = new JSONObject();
                apiInfo.put("funcName","requestExternalStoragePermission");
                link.put("apiInfo",apiInfo);
                textJson.put("link", link);

                json.put("more", textJson);

            } catch (JSONException err) {
                err.printStackTrace();
            }

            DividerItem divider = new DividerItem(json, this.getActivity());
            this.items.add(divider);
            this.adapterItems.add(divider);

            try {
                JSONObject toast = new JSONObject();
                toast.put("text", context.getString(R.string.mp3_carousel_text));
                TextItem textItem = new TextItem(toast);
                this.items.add(textItem);
                this.adapterItems.add(textItem);
            } catch (Exception e) {
                e.printStackTrace();
            }


            adapter.notifyDataSetChanged();

            return;
        }

        JSONObject json = new JSONObject();
        JSONObject headerJson = new JSONObject();
        boolean needPlaylistItemView = false;

        try {
            String title = context.getResources().getString(R.string.my_mp3_music);
            headerJson.put("type", "divider");
            headerJson.put("title", title);

            JSONObject textJson = new JSONObject();
            textJson.put("text", context.getResources().getString(R.string.more));

            JSONObject link = new JSONObject();
            link.put("type", "button");
            link.put("title", context.getResources().getString(R.string.more));
            link.put("action", "local_api");

            JSONObject apiInfo = new JSONObject();
            apiInfo.put("funcName","setMp3Music");
            link.put("apiInfo",apiInfo);
            textJson.put("link", link);

            headerJson.put("more", textJson);

            // The halfBorder style is set on the carousel json, not on the header.
            JSONArray styleArray = new JSONArray();
            styleArray.put("halfBorder");
            json.put("style", styleArray);

            JSONArray musicItems = new JSONArray();

            // A null pendingList leaves musicItems empty, which leads to the no-results text.
            ArrayList<TrackEntry> songs = ((MainPage) context).pendingList;
            if(songs != null){
                // At most 10 tracks whose name contains the search keyword
                for(TrackEntry song: songs){
                    // contains is case-sensitive, so "Rock" does not match a track named "rock
                    // song".
                    if(!song.trackName.contains(searchKeyword)){
                        continue;
                    }
                    JSONObject entryJson = song.toJson();
                    entryJson.put("type","local_music");
                    musicItems.put(entryJson);
                    // Stops at 10 matches in list order; with 25 matching tracks only the first 10
                    // are shown.
                    if (musicItems.length() == 10) {
                        break;
                    }
                }
            }

            // If a JSONException is thrown earlier in this block, this line is skipped and the
            // flag stays false, so the no-results text is shown.
            needPlaylistItemView = musicItems.length() != 0;
            json.put("items", musicItems);

        } catch (JSONException err) {
            err.printStackTrace();
        }

        DividerItem divider = new DividerItem(headerJson, this.getActivity());
        this.items.add(divider);
        this.adapterItems.add(divider);

        if (needPlaylistItemView) {
            CarouselItemView carouselItem = new CarouselItemView(this.getActivity(), json);
            this.items.add(carouselItem);
            this.adapterItems.add(carouselItem);
        } else {
            try {
                JSONObject toast = new JSONObject();
                toast.put("text", context.getString(R.string.no_results_found));
                toast.put("textSize", 20);
                TextItem textItem = new TextItem(toast);
                this.items.add(textItem);
                this.adapterItems.add(textItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Acts only while the sticky header is not GONE. When refreshChild is true, the list child at
     * index 1 is rebound through the adapter at nativeAdPosition so that row can take the ad view
     * back. This happens only if the list has more than one child and the position is below the
     * child count.
     */
    public final void hideNativeAd(boolean refreshChild) {
        if(listView !=null && stickyHeader != null && stickyHeader.getVisibility() != View.GONE) {
            stickyHeader.setVisibility(View.GONE);
            if(refreshChild) {
                if (listView.getChildCount() > 1 && nativeAdPosition >= 0 && nativeAdPosition < listView.getChildCount()) {
                    View view = listView.getChildAt(1);
                    listView.getAdapter().getView(nativeAdPosition, view, listView);
                }
            }
            adShown = false;

        }
    }

    /**
     * Called with the first visible item. It returns at once when there is no activity, when no ad
     * row is known, or when MainPage reports its player is playing.
     */
    public static void updateNativeAd(LocalMusicFragment f, int firstVisibleItem) {
        if(f.getActivity()==null || f.nativeAdPosition < 0 || ((MainPage) f.getActivity()).isPlayerPlaying())
            return;
        try {
            if(firstVisibleItem == f.nativeAdPosition) {
                // The ad view is fetched and moved again only when it is not yet shown or the
                // first visible item changed, not on every scroll callback.
                if (!f.adShown || f.lastVisibleIndex != firstVisibleItem) {
                    ListAdapter2 listAdapter = (ListAdapter2) f.listView.getAdapter();
                    MaxNativeAdView view = listAdapter.getNativeAdView(f.nativeAdPosition);
                    if(view != null) {
                        // A View can have only one parent, so it is detached from its list row
                        // before addView puts it into the header.
                        if (view.getParent() != null) {
                            ((ViewGroup)view.getParent()).removeView(view);
                        }
                        f.nativeAdView = view;
                        f.stickyHeader.removeAllViews();
                        f.stickyHeader.addView(f.nativeAdView);
                        f.adShown = true;
                    }
                }
                if(f.stickyHeader.getVisibility() != View.VISIBLE && f.nativeAdView != null) {
                    f.stickyHeader.setVisibility(View.VISIBLE);
                }
            } else if(firstVisibleItem < f.nativeAdPosition) {
                f.hideNativeAd(true);
            }

        } catch (Exception ignored) {}
        f.lastVisibleIndex = firstVisibleItem;
    }

    /**
     * Rebinds a new adapter over the current items, but only while the fragment is added to its
     * activity.
     */
    public final void setupAdapter(){
        if (!this.isAdded()) {
            return;
        }

        adapter = new ListAdapter2(this.getActivity(), inflater, items);
        listView.setAdapter(adapter);
        refreshLayout.post(new ViewRunnable(this, 0));

        for (int k = 0; k < items.size(); k++) {
            // Records the first SectionHeader only while nativeAdPosition is -1, so later calls
            // keep the first value; for items [divider, header, ...] it becomes 1.
            if (items.get(k) instanceof SectionHeader && nativeAdPosition == -1) {
                    nativeAdPosition = k;
                    break;
            }
        }
    }

    /**
     * Forces tabIndex to 0 and stores filter in tag; it takes effect on the listeners only if
     * called before onCreateView.
     */
    public final void setQueryParams(String query, String category, String filter) {
        this.query = query;
        this.category = category;
        this.tabIndex = 0;
        this.tag = filter;
    }
}
