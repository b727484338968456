/*
 * Fragment that shows the user's playlist page as a swipe-to-refresh list backed by the host
 * MainPage's pageItems. onCreateView builds the views and adapter, posts a startup runnable and
 * asks the page to refresh, and refreshAdapter later redraws the list. showGuidesIfNeeded picks at
 * most one first-run guide from stored flags. Calling canShowGuide and then findGuideItemY scrolls
 * to and locates the row a guide points at. Nearly every path casts the host activity to MainPage,
 * so the fragment must be hosted there.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MyApplication;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.json.JSONObject;

public class PlaylistFragment extends BaseFragment {
	
	public ListView listView;
	public LayoutInflater inflater;
	public View rootView;
	public SwipeRefreshLayout swipeRefresh;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This inflater comes from the activity and is handed to the adapter for its rows, while
		// the layout itself uses the inflater passed to onCreateView.
		inflater = (LayoutInflater) (getActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public final void onStopCleanup() {
		
	}
	@Override
	public final void onDetachCleanup() {
		
	}
	@Override
	public final void configureList() {
		setupListView(listView);
	}

    @Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_playlist, container, false);
		listView = (ListView) rootView.findViewById(R.id.lv);
		registerForContextMenu(listView);

		swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
		swipeRefresh.setColorSchemeResources(R.color.blue);

		// The adapter wraps the activity's pageItems list directly, so refreshMyPage and
		// refreshAdapter act on the same data.
		adapter = new ListAdapter2(getActivity(), this.inflater, ((MainPage)getActivity()).pageItems);
		listView.setAdapter(adapter);
		
		// Which startup runnable runs depends on isBrowsingPlaylist. Posting it defers it until
		// the swipe layout's message queue runs, after the view is built.
		if(((MainPage)getActivity()).isBrowsingPlaylist)
			swipeRefresh.post(new FragmentRunnable(this, 2));
		else
			swipeRefresh.post(new FragmentRunnable(this, 3));

		listView.setOnItemClickListener(new ItemClickHandler(this, 4));

		swipeRefresh.setOnRefreshListener(new RefreshListener(this));

		((MainPage)getActivity()).refreshMyPage();
		return rootView;
	}

	// Shows at most one pending guide; without an activity a guide counts as already shown.
	public static void showGuidesIfNeeded(PlaylistFragment fragment){
		// Guides are considered only while content is loading and this fragment is on top of the
		// activity's fragment stack.
		if(fragment.getActivity() != null && ((MainPage)fragment.getActivity()).isLoadingContent && ((MainPage)fragment.getActivity()).fragmentStack!=null && ((MainPage)fragment.getActivity()).fragmentStack.size() > 0 && ((MainPage)fragment.getActivity()).fragmentStack.lastElement() instanceof PlaylistFragment) {
			if(((MyApplication)fragment.getActivity().getApplicationContext()).isFirstDay && fragment.getActivity() != null && !SettingsCache.getBoolean(fragment.getActivity(), "showd0guideplaylists", false)){
				((MainPage)fragment.getActivity()).showGuidance(2, new FragmentRunnable(fragment, 5));
			}
			else if(((MyApplication)fragment.getActivity().getApplicationContext()).isFirstDay && fragment.getActivity() != null && !SettingsCache.getBoolean(fragment.getActivity(), "showd0guideplaylistssecond", false)){
				((MainPage)fragment.getActivity()).showGuidance(3, new FragmentRunnable(fragment, 6));
			}
			else if(fragment.getActivity() != null && !SettingsCache.getBoolean(fragment.getActivity(), "showd1guidecreateplaylist", false)){
				// The create-playlist step only stores its flag, with no guidance shown, so later
				// calls move on to the following branches.
				if(fragment.getActivity() != null)
					SettingsCache.putBoolean(fragment.getActivity(), "showd1guidecreateplaylist", true);
			}
			else if(!((MyApplication) (((MainPage)fragment.getActivity()).getApplicationContext())).isFirstDay){
				// Reached only after the first day, once all earlier guide flags are set.
				if(!((MainPage)fragment.getActivity()).isBrowsingPlaylist && fragment.getActivity() != null && !SettingsCache.getBoolean(fragment.getActivity(), "showd1guidefacebook", false)){
					((MainPage)fragment.getActivity()).showGuidance(6, new FragmentRunnable(fragment, 7));
				}
				else if(!SettingsCache.getBoolean(fragment.getActivity(), "hasimportfromyoutube", false) && fragment.getActivity() != null && !SettingsCache.getBoolean(fragment.getActivity(), "showd1guideyoutube", false)){
					((MainPage)fragment.getActivity()).showGuidance(7, new FragmentRunnable(fragment, 0));
				}
			}
		}
	}

	/**
	 * Searches the whole adapter for the row a guide targets and, if that row is off screen, jumps
	 * the list to it so findGuideItemY can then find its view. Returns whether the row exists.
	 */
	public final boolean canShowGuide(int guide_id) {
		if (listView == null) {
			return false;
		}
		boolean found = false;
		int index = -1;
		for (int i = 0; i < listView.getCount() ; i++) {
			// Guide 6 matches the first ResettableItem whose json ref is "-999", and guide 7
			// matches the first GuideItem. Any other id matches nothing, so the method returns
			// false.
			if (guide_id == 6 && listView.getItemAtPosition(i) instanceof ResettableItem) {
				// A row whose json has no ref string throws inside getString, is skipped, and the
				// search goes on.
				try {
					if (((ResettableItem) listView.getItemAtPosition(i)).json.getString("ref").equals("-999")) {
						found = true;
						index = i;
						break;
					}
				} catch (Exception ignored) {}
			} else if (guide_id == 7 && listView.getItemAtPosition(i) instanceof GuideItem) {
				found = true;
				index = i;
				break;
			}
		}

		if (!found) {
			return false;
		}
		// A row already on screen stays where it is. Only an off-screen index calls setSelection;
		// for example, with rows 3 to 9 visible, index 12 jumps the list to row 12.
		if (listView.getFirstVisiblePosition() <= index &&
				listView.getLastVisiblePosition() >= index) {
		} else {
			listView.setSelection(index);
		}
		return true;
	}

	/**
	 * Returns the item's top Y in window coordinates, or -1. Only visible rows are searched, so
	 * scroll with canShowGuide first.
	 */
	public final int findGuideItemY(int guide_id) {
		if (listView == null) {
			return -1;
		}
		View selectedView = null;
		// Only the rows from the first to the last visible position are checked, because
		// getChildAt reaches only laid-out children.
		for (int i = listView.getFirstVisiblePosition(); i <= listView.getLastVisiblePosition() ; i++) {
			if (guide_id == 6 && listView.getItemAtPosition(i) instanceof ResettableItem) {
				try {
					if (((ResettableItem) listView.getItemAtPosition(i)).json.getString("ref").equals("-999")) {
						// Child views are indexed from the first visible row, so adapter position
						// 7 with first visible position 5 maps to child 2.
						selectedView = listView.getChildAt(i - listView.getFirstVisiblePosition());
						break;
					}
				} catch (Exception ignored) {}
			} else if (guide_id == 7 && listView.getItemAtPosition(i) instanceof GuideItem) {
				selectedView = listView.getChildAt(i - listView.getFirstVisiblePosition());
				break;
			}
		}

		if (selectedView != null) {
			int possition[] = new int[2];
			possition[0] = 0;
			possition[1] = 0;
			// getLocationInWindow fills x into slot 0 and y into slot 1; only y is returned.
			selectedView.getLocationInWindow(possition);
			return possition[1];
		} else {
			return -1;
		}
	}

	
	/**
	 * Sends one analytics event per click type. Types 1 and 2 attach option as the playlist id,
	 * with type 1 doing so only while isBrowsingPlaylist is set. Types not listed send nothing.
	 */
	public final void trackClick(int type, String option){
		JSONObject params;
		switch(type){
		case 1:
			params = new JSONObject();
			// A failed JSON put is swallowed, so the event is still sent with whatever parameters
			// were set.
			try {
				params.put("isLogin", ((MainPage)getActivity()).isBrowsingPlaylist);
				if(((MainPage)getActivity()).isBrowsingPlaylist)
					params.put("playlistId", option);
			} catch (Exception e) {}
			AppUtils.trackEvent(getActivity(), params, "ClickMyPlaylist");
			break;
		case 6:
			AppUtils.trackEvent(getActivity(), null, "ClickHistory");
			break;
		case 2:
			params = new JSONObject();
			try {
				params.put("playlistId", option);
			} catch (Exception e) {}
			AppUtils.trackEvent(getActivity(), params, "ClickMySubscriptions");
			break;
		case 5:
			AppUtils.trackEvent(getActivity(), null, "ClickImportFromFB");
			break;
		case 8:
			AppUtils.trackEvent(getActivity(), null, "ClickMyMP3");
			break;
		}
	}
	
	/**
	 * Does nothing before onCreateView has built the adapter or while the fragment is not added.
	 * Otherwise it notifies the adapter now and runs runnable kind 1 later, on the swipe layout's
	 * queue.
	 */
	public final void refreshAdapter(){
		if(adapter==null)
			return;
		if(!isAdded())
			return;
		swipeRefresh.post(new FragmentRunnable(this, 1));
		adapter.notifyDataSetChanged();
	}
}
