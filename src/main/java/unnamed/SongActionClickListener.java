/*
 * One click listener serves several SongFragment buttons, with the action code fixed at
 * construction choosing what a click does. Code 0 requests subscription info, 1 toggles the
 * favorite, 2 and 4 play the first song, 3 opens the more menu, 5 browses, and 6 or any other code
 * expands the search view. Branches that use the activity cast it to MainPage.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MyApplication;
import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

public final class SongActionClickListener implements View.OnClickListener {
   public final int action;
   public final SongFragment fragment;

   public SongActionClickListener(SongFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      SongFragment fragment = this.fragment;
      switch (action) {
         case 0:
            fragment.logButtonClick("subsinfo");
            // The request runs only when url is non-empty and parses to a positive int. "12"
            // proceeds, "0" does nothing, and a non-numeric value throws NumberFormatException out
            // of onClick.
            if (!fragment.playlistInfo.url.equals("") && Integer.parseInt(fragment.playlistInfo.url) > 0) {
               String playlistId = fragment.playlistInfo.id;
               // The page is opened first and then handed to the response handler, so the response
               // can fill that page.
               LocalMusicFragment page = ((MainPage) fragment.getActivity()).openVectorPageAt(playlistId, 1, "dj", "");
               FragmentActivity activity = fragment.getActivity();
               String baseUrl = HttpClient2.baseUrl;
               try {
                  // UTF-8 is always supported by Java, so the catch should not trigger, and if it
                  // did the raw id would be sent.
                  playlistId = URLEncoder.encode(playlistId, "utf-8");
               } catch (UnsupportedEncodingException e) {
                  e.printStackTrace();
               }
               String token = SettingsCache.getFacebookToken(MyApplication.instance);
               StringBuilder builder = new StringBuilder();
               // Builds the request prefix with the access token, and the encoded playlist id is
               // appended last.
               MessageHelper.appendEncoded("subsInfoV2", builder, "&accessToken=", token, "&id=");
               HttpClient2.get(builder.append(playlistId).toString(), new JsonResponseHandler(activity, page, activity, 0));
            }
            return;
         case 1:
            fragment.logButtonClick("favorite");
            // "^=" flips favorited and tests the new value, so true means the playlist was just
            // favorited. The count then rises or falls by one before it is shown.
            if (fragment.favorited ^= true) {
               fragment.setFavoriteIcon(true);
               fragment.subsCountText.setText("" + ++fragment.subsCount);
               fragment.updateSubsVisibility();
               ((MainPage) fragment.getActivity()).subscribePlaylist(fragment.playlistInfo);
            } else {
               fragment.setFavoriteIcon(false);
               fragment.subsCountText.setText("" + --fragment.subsCount);
               fragment.updateSubsVisibility();
               // While the activity is browsing a playlist, unsubscribing goes through AppUtils.
               // Otherwise the subscription is removed from the database and the page list, then a
               // toast is shown and the page is refreshed.
               if (((MainPage) fragment.getActivity()).isBrowsingPlaylist) {
                  AppUtils.unsubscribePlaylist(fragment.getActivity(), fragment.playlistInfo.id);
               } else {
                  ((MainPage) fragment.getActivity()).databaseHelper.removeSubscription(fragment.playlistInfo.id);
                  ((MainPage) fragment.getActivity()).removePlaylistEntry(fragment.playlistInfo.id);
                  AppUtils.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.unsubscribed), 0);
                  ((MainPage) fragment.getActivity()).refreshMyPage();
               }
            }
            return;
         case 2:
            SongFragment.playFirstSong(fragment);
            return;
         case 3:
            fragment.logButtonClick("more");
            // menuMode is reset to 0 before showing the menu, which also receives -1 as its last
            // argument.
            AppUtils.menuMode = 0;
            AppUtils.showMoreMenu(fragment.getActivity(), fragment.moreButton, fragment.playlistInfo, fragment.playlistInfo.id, -1);
            return;
         case 4:
            SongFragment.playFirstSong(fragment);
            return;
         case 5:
            fragment.onBrowseClick();
            return;
         case 6:
            ((MainPage) fragment.getActivity()).expandSearchView();
            return;
         default:
            ((MainPage) fragment.getActivity()).expandSearchView();
            return;
      }
   }
}
