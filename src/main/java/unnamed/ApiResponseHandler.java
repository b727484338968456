/*
 * Finishes one HTTP call in one of two modes fixed by the constructor, with argument and holder
 * holding different types in each. Mode 0 stores every playlist item that parses, with its
 * duration in seconds, through the MainPage database helper, then tells the CompletionListener
 * true, or false on failure. Mode 1 logs a subscribe action with the stored id on success and, for
 * page 1 or below, resets the subscribe state on either outcome.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiResponseHandler extends ApiCallback {
    /**
     * Holds the CompletionListener in mode 0 and the String id in mode 1; the casts in both
     * callbacks rely on mode matching what was stored here.
     */
    public final Object argument;
    public final int mode;
    public final int pageIndex;
    /**
     * A YouTubePlaylistFetchCallback in mode 0, a Context in mode 1.
     */
    public final Object holder;

    public ApiResponseHandler(YouTubePlaylistFetchCallback callback, Context ctx, int page, CompletionListener listener) {
        super(ctx);
        this.mode = 0;
        this.holder = callback;
        this.pageIndex = page;
        this.argument = listener;
    }

    @Override
    public final void reportFailure(String msg, Response resp, Throwable e) {
        switch (this.mode) {
            case 0:
                super.reportFailure(msg, resp, e);
                ((CompletionListener) this.argument).onComplete(false);
                return;
            default:
                super.reportFailure(msg, resp, e);
                if (this.pageIndex <= 1) {
                    AppUtils.updateSubscribeState((Context) this.holder, false);
                }
                return;
        }
    }

    @Override
    public final void handleTraceResponse(String str, Response response, Request request) {
        switch (this.mode) {
            case 0:
                super.handleTraceResponse(str, response, request);
                // An item that fails to parse is skipped; any other failure skips the rest, and the listener is still told true.
                try {
                    JSONArray json = new JSONObject(str).getJSONArray("items");
                    int length = json.length();
                    for (int index = 0; index < length; index++) {
                        try {
                        // Walks the items from last to first: with 3 items, index 0 reads item 2
                        // and index 2 reads item 0; the stored position is built from i, so it
                        // does not depend on this order.
                        int i = (length - index) - 1;
                        String title = json.getJSONObject(i).getJSONObject("snippet").getString("title");
                        String videoId = json.getJSONObject(i).getString("id");
                        String thumbnail = HttpClient2.thumbnailUrl(videoId);
                        String duration = json.getJSONObject(i).getJSONObject("contentDetails").getString("duration");
                        // build a pattern matching the ISO 8601 duration parts present
                        String form = "'PT'";
                        // For "PT1H2M3S" all three tests pass and the pattern becomes
                        // 'PT'H'H'm'M's'S'; for "PT4M" it is 'PT'm'M'. A duration with a day part
                        // such as "P1DT2H" fails the 'PT' literal, throws, and that item alone is
                        // skipped.
                        if (duration.contains("H")) {
                            form = new StringBuilder().append("'PT'").append("H'H'").toString();
                        }
                        if (duration.contains("M")) {
                            form = new StringBuilder().append(form).append("m'M'").toString();
                        }
                        if (duration.contains("S")) {
                            form = new StringBuilder().append(form).append("s'S'").toString();
                        }

                        Date to_date = new SimpleDateFormat(form).parse(duration);
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(to_date.getTime());
                        // Parser and Calendar both use the default time zone, so the fields read
                        // back are the parsed ones: "PT1H2M3S" gives 3 + 2*60 + 1*3600 = 3723. The
                        // default lenient parser rolls overflow into larger fields, so "PT90S"
                        // becomes 1 min 30 s and still sums to 90.
                        String durationSeconds = String.valueOf((cal.get(Calendar.SECOND)) + (cal.get(Calendar.MINUTE) * 60) + (cal.get(Calendar.HOUR_OF_DAY) * 3600));
                        YouTubePlaylistFetchCallback playlistCB = ((YouTubePlaylistFetchCallback) this.holder);
                        MainPage main = (MainPage) playlistCB.pageContext;
                        // Position is the item index plus 50 per page: item 3 on page 2 is stored
                        // at 103.
                        main.databaseHelper.insertPlaylistItem(playlistCB.playlistId, title, durationSeconds, videoId, i + ((this.pageIndex) * 50), thumbnail);
                        } catch (Exception ex) { }
                    }
                } catch (Exception ex) { }
                ((CompletionListener) this.argument).onComplete(true);
                return;
            default:
                super.handleTraceResponse(str, response, request);
                HashMap hashMap = new HashMap();
                hashMap.put("id", (String) this.argument);
                hashMap.put("sub", "1");
                AppUtils.logEvent(hashMap, "action:subscribe");
                if (this.pageIndex <= 1) {
                    AppUtils.updateSubscribeState((Context) this.holder, false);
                }
                return;
        }
    }

    public ApiResponseHandler(int i, Context context, Context context2, String str) {
        super(context);
        this.mode = 1;
        this.argument = str;
        this.pageIndex = i;
        this.holder = context2;
    }

}
