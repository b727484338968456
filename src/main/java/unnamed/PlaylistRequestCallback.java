/*
 * Handles API responses in one of two modes chosen by the constructor. Mode 0 parses a
 * video-details response and builds a one-track list with the title, the duration in seconds and a
 * thumbnail. It then opens that list on MainPage and starts playback. Mode 1 follows a playlist
 * deletion: it logs the event and refreshes the import dialog's pager listener. Without a dialog,
 * it reloads playlists and shows a success message. Mode 1 failures notify the dialog or show a
 * retry toast, while mode 0 failures only reach the base handler.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlaylistRequestCallback extends ApiCallback {
   public final Object callback;   // ListeningEntryType in mode 0, PlaylistCallback in mode 1
   public final Context context;
   public final String videoId;
   public final int mode;


   /**
    * Mode 0 stores page as context. The context argument only goes to the base class, and
    * handleTraceResponse casts the stored one back to MainPage.
    */
   public PlaylistRequestCallback(final MainPage page, final Context context, final String p2, final ListeningEntryType p3) {
      super(context);
      this.mode = 0;
      this.context = page;
      this.videoId = p2;
      this.callback = p3;
   }

   /**
    * Mode 1. When p2 is null, context2 must be a MainPage, because the success path casts it.
    */
   public PlaylistRequestCallback(final Context context, final String p1, final YoutubeImportDialog p2, final Context context2) {
      super(context);
      this.mode = 1;
      this.videoId = p1;

      this.callback = p2;
      this.context = context2;
   }

   @Override
   public void reportFailure(final String s, final Response response, final Throwable t) {
      switch(this.mode) {
         case 0:
            super.reportFailure(s, response, t);
            break;
         case 1:
            super.reportFailure(s, response, t);
            if ((PlaylistCallback)this.callback != null) ((YoutubeImportDialog)(PlaylistCallback)this.callback).notifyPlaylistPager();
            else {
               AppUtils.showToast(this.context, this.context.getResources().getString(R.string.try_again_later), 1);
            }
            break;
      }

   }

   @Override
   public final void handleTraceResponse(String line, final Response response, final Request request) {
      switch(this.mode) {
         case 0:
            final MainPage context = (MainPage)this.context;
            super.handleTraceResponse(line, response, request);
            try {
               String secondsToTimeString;
               JSONArray contentArray = new JSONObject(line).getJSONArray("items");
               line = contentArray.getJSONObject(0).getJSONObject("snippet").getString("title");
               final String thumbnailUrl = HttpClient2.thumbnailUrl(this.videoId);
               final String time = contentArray.getJSONObject(0).getJSONObject("contentDetails").getString("duration");
               // ISO 8601 duration such as PT1H2M3S, parsed as a time of day
               String timeString = "'PT'";
               if (time.contains("H")) timeString = "'PT'H'H'";
               if (time.contains("M")) timeString += "m'M'";
               if (time.contains("S")) timeString += "s'S'";
               // For "PT4M13S" there is no H, so the pattern becomes 'PT'm'M's'S' and matches
               // minutes and seconds only.
               final SimpleDateFormat dateFormat = new SimpleDateFormat(timeString);
               final Calendar calendar = Calendar.getInstance();
               calendar.setTimeInMillis(dateFormat.parse(time).getTime());
               // Fields 10, 12 and 13 are Calendar.HOUR, MINUTE and SECOND. 4 minutes 13 seconds
               // gives 0*3600 + 4*60 + 13 = 253.
               secondsToTimeString = String.valueOf(calendar.get(10) * 3600 + (calendar.get(12) * 60 + calendar.get(13)));
               final ArrayList<TrackEntry> list = new ArrayList<TrackEntry>();
               list.add(new TrackEntry("", line, secondsToTimeString, this.videoId, 0, 1, thumbnailUrl));
               // The list has a single entry, opened at index 0 under the entry type passed to the
               // constructor.
               context.openPlaylistItem(null, 0, list, (ListeningEntryType)this.callback);
               context.startPlayback(1, true, false);
            } catch (Exception ex) {
            }
            break;
         case 1:
            super.handleTraceResponse(line, response, request);
            final HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("id", this.videoId);
            AppUtils.logEvent(hashMap, "action:playlist_deletel");
            if ((PlaylistCallback)this.callback != null) {
               // With a dialog but no pager listener, nothing is refreshed.
               final PlayerController playlistPagerListener = ((YoutubeImportDialog)(PlaylistCallback)this.callback).playlistPagerListener;
               if (playlistPagerListener != null) {
                  playlistPagerListener.refresh();
                  return;
               }
            } else {
               // Without a dialog, the stored context must be a MainPage.
               final MainPage mainPage = (MainPage)this.context;
               AppUtils.reloadPlaylists((Context)mainPage, true);
               mainPage.adHelper.showMessage(mainPage.getResources().getString(R.string.playlist_delete_success));
            }
            break;
      }
   }


}
