/*
 * Click handler shared by the main page's tab buttons, with tabIndex choosing the action. Each tab
 * branch reports the click through trackTabClick and AppUtils.logEvent. It then saves a number
 * under "lasttab" in SettingsCache, closes overlays and shows its tab. The saved numbers (1, 2, 3,
 * 5, 6) differ from tabIndex; for example, index 4 saves 5. Index 2 only empties the search box,
 * drops its focus and dismisses its dropdown, leaving the current tab in place.
 */
package unnamed;

import android.view.View;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;

public final class TabClickListener implements View.OnClickListener
{
	public final int tabIndex;
	public final MainPage page;

	public TabClickListener(MainPage page, int tabIndex)
	{

		this.tabIndex = tabIndex;
		this.page = page;
	}

	@Override
	public final void onClick(View v)
	{
		switch (tabIndex)
		{
			case 0:
				MainPage page = this.page;
				MainPage.trackTabClick(page, "playlist");
				AppUtils.logEvent(null, "Click Playlists Tab");
				SettingsCache.putInt(page, 1, "lasttab");
				MainPage.closeOverlays(page);
				page.showPlaylistsTab();
				break;
			case 1:
				page = this.page;
				MainPage.trackTabClick(page, "newsfeed");
				AppUtils.logEvent(null, "Click Newsfeed Tab");
				SettingsCache.putInt(page, 2, "lasttab");
				MainPage.closeOverlays(page);
				page.showNewsFeedTab();
				break;
			case 2:
				page = this.page;
				page.searchInput.setText("");
				page.searchInput.clearFocus();
				page.searchInput.dismissDropDown();
				break;
			case 3:
				page = this.page;
				MainPage.trackTabClick(page, "search");
				AppUtils.logEvent(null, "Click Discover Tab");
				SettingsCache.putInt(page, 3, "lasttab");
				MainPage.closeOverlays(page);
				page.showSearchTab();
				break;
			case 4:
				page = this.page;
				MainPage.trackTabClick(page, "setting");
				AppUtils.logEvent(null, "Click Settings Tab");
				SettingsCache.putInt(page, 5, "lasttab");
				MainPage.closeOverlays(page);
				page.showSettingsTab();
				break;
			// Every index outside 0 to 4, negatives included, falls here and opens the TV tab.
			default:
				page = this.page;
				MainPage.trackTabClick(page, "tv");
				AppUtils.logEvent(null, "Click TV Tab");
				SettingsCache.putInt(page, 6, "lasttab");
				MainPage.closeOverlays(page);
				page.setupTvTab();
				break;
		}
	}
}
