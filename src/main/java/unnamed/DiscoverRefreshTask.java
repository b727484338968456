/*
 * Runnable that applies one of three UI updates to a DataCache fragment, chosen by kind. Kind 0
 * redraws the adapter, stores the refresh time and may show a guide. Kind 1 stops the swipe
 * spinner and marks the data refreshed. Any other kind starts the spinner.
 */
package unnamed;

import java.util.Calendar;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MyApplication;

public final class DiscoverRefreshTask implements Runnable {
	public final int kind;
	public final DataCache fragment;

	public DiscoverRefreshTask(DataCache bodyPage, int kind) {
		this.kind = kind;
		this.fragment = bodyPage;
	}
	
	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				DataCache f = this.fragment;

				// Without an attached activity the whole update is skipped, because every step
				// reads settings or views through it.
				if (f.getActivity() != null) {
					f.adapter.notifyDataSetChanged();
					SettingsCache.putLong(Calendar.getInstance().getTimeInMillis(), "lastupdatediscover", f.getActivity());
					// The guide shows only when all of these hold: the first install version
					// equals 20137, it is the first day, the discover guide flag is unset, content
					// is loading, and a DataCache is on top of the fragment stack.
					if (SettingsCache.getInt(f.getActivity(), -1, "firstinstallversion") == 20137 && f.getActivity() != null && (f.getActivity() != null && ((MyApplication) f.getActivity().getApplicationContext()).isFirstDay) && !SettingsCache.getBoolean(f.getActivity(), "showd0guidediscover", false) &&
							f.getActivity() != null && ((MainPage) f.getActivity()).isLoadingContent && ((MainPage) f.getActivity()).fragmentStack != null && ((MainPage) f.getActivity()).fragmentStack.size() > 0 && ((MainPage) f.getActivity()).fragmentStack.lastElement() instanceof DataCache) {
						((MainPage) f.getActivity()).showGuidance(1, new ActionRunnable(this, 8));
						// Unless isEqualizerOn is set, the list scrolls to its end with a duration
						// of 300 ms per row, so 10 rows take 3000 ms.
						if (!((MainPage) f.getActivity()).isEqualizerOn)
							f.listView.smoothScrollToPositionFromTop(f.adapter.getCount(), 0, f.listView.getCount() * 300);
					}
				}
				break;
			}
			case 1: {
				DataCache f = this.fragment;
				f.swipeRefresh.setRefreshing(false);
				f.refreshed = true;
				break;
			}
			default: this.fragment.swipeRefresh.setRefreshing(true); break;
		}
	}
}
