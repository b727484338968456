/*
 * Serves as the HTTP callback for the main page; the integer type chosen at construction picks how
 * a failure or a response is handled. For responses, type 0 loads a radio playlist and starts
 * playback, 1 builds search results, 2 fills popular search suggestions, 3 reports a playlist
 * change, and any other type shows a done toast and clears the busy state. Every branch first
 * calls the parent handler and then reads or updates shared state on the MainPage, such as its
 * data cache, suggestion list, notification helper and fragment stack. For failures, types 3 to 5
 * add a try-again toast and type 1 tells the data cache that loading failed.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MainPageResponseHandler extends ApiCallback {
    public final int type;

    public final MainPage page;

    public MainPageResponseHandler(final MainPage page, Context context, final int i) {
        super(context);
        this.type = i;
        this.page = page;
    }

    @Override
    public void reportFailure(final String content, final Response response,
        final Throwable error) {
        // Type 2 and any type not listed just pass the failure to the parent; the listed cases
        // return after their own handling.
        switch (type) {
            case 1:
                super.reportFailure(content, response, error);
                page.dataCache.onLoadFailed();
                return;
            case 2:
                super.reportFailure(content, response, error);
                return;
            case 3:
                super.reportFailure(content, response, error);
                AppUtils.showToast(page, page.getResources().getString(R.string.try_again_later), 0);
                return;
            case 4:
                super.reportFailure(content, response, error);
                AppUtils.showToast(page, page.getResources().getString(R.string.try_again_later), 0);
                return;
            case 5:
                super.reportFailure(content, response, error);
                AppUtils.showToast(page, page.getResources().getString(R.string.try_again_later), 0);
                return;
            default:
                break;
        }
        super.reportFailure(content, response, error);
    }

    @Override
    public final void handleTraceResponse(final String responseText, final Response httpResponse,
        final Request body) {
        switch (type) {
            case 0:
                super.handleTraceResponse(responseText, httpResponse, body);
                // Type 0 reads getRadioPlaylist.items. Any error ends the loop but keeps the items
                // parsed before it, so a bad third item leaves a two-item playlist.
                ArrayList radioItems = new ArrayList();
                try {
                    JSONArray itemsJSON = new JSONObject(responseText).getJSONObject("getRadioPlaylist").getJSONArray("items");
                    for (int i = 0; i < itemsJSON.length(); ++i) {
                        radioItems.add(AppUtils.parseRadioItem(itemsJSON.getJSONObject(i), i));
                    }
                } catch (Exception ignored) {
                }
                // An empty result leaves the player untouched.
                if (radioItems.size() == 0) {
                    return;
                }
                ArrayList beReplaced = new ArrayList(radioItems);
                page.openPlaylistItem(null, 0, beReplaced, WindowPlayType.WINDOW_PLAY_TYPE_RADIO);
                // Fast browsing is stopped, when active, before playback starts on the new
                // playlist.
                if (page.playerBinder != null && page.playerBinder.service.isFastBrowsing && page.playerBinder != null) {
                    page.playerBinder.service.stopFastBrowse();
                }
                page.startPlayback(2, true, false);
                return;
            case 1:
                super.handleTraceResponse(responseText, httpResponse, body);
                // Type 1 stops after the parent call when the body is null, leaving the search
                // results untouched.
                if (responseText == null) {
                    return;
                }
                ArrayList searchItems = new ArrayList();
                try {
                    JSONObject searchJSON = new JSONObject(responseText).getJSONObject("searchPage");
                    JSONArray itemsJSON = searchJSON.getJSONArray("items");
                    for (int i = 0; i < itemsJSON.length(); ++i) {
                        // Each item gets its index from the front and its distance from the end;
                        // for 3 items the pairs are (0,2), (1,1) and (2,0).
                        AppUtils.addSearchItem(searchItems, itemsJSON.getJSONObject(i), page, i, itemsJSON.length() - i - 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Results go to the UI thread through the cache's activity; if getActivity returns
                // null, the parsed items are dropped.
                if (page.dataCache.getActivity() != null) {
                    page.dataCache.getActivity().runOnUiThread(new MultiTaskRunnable(this, searchItems, 9, false));
                }
                break;
            case 2:
                super.handleTraceResponse(responseText, httpResponse, body);
                String text, artwork, artist;
                // Type 2 replaces the suggestion list before parsing, so a failed parse leaves it
                // empty or partly filled rather than keeping old entries.
                page.selectedItems = new ArrayList<SuggestionItem>();
                try {
                    // A null body is parsed as an empty string, which is not valid JSON and is
                    // caught below.
                    JSONArray jArray = new JSONObject(responseText == null ? "" : responseText).getJSONObject("getPopularSearchedTerms").getJSONArray("items");
                    for (int i = 0, n = jArray.length(); i < n; i++) {
                        String obj = jArray.get(i).toString();
                        try {
                            // An item that is not a JSON object, or that lacks text, falls back to
                            // a suggestion whose text is the item's raw string and whose artwork
                            // and artist are empty.
                            JSONObject suggItem = new JSONObject(obj);
                            text = suggItem.getString("text");
                            artist = suggItem.isNull("artist") ? "" : suggItem.getString("artist");
                            artwork = suggItem.isNull("thumbnail") ? "" : suggItem.getString("thumbnail");
                            page.selectedItems.add(new SuggestionItem(text, 1, artwork, artist));
                        } catch (JSONException ignored) {
                            page.selectedItems.add(new SuggestionItem(obj, 1, "", ""));
                        }
                    }
                    page.selectedItems.size();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (page.notificationHelper != null) {
                    // The helper's list is filled only while it is still null, so later responses
                    // do not overwrite it.
                    if (page.selectedItems != null && page.notificationHelper.items == null) {
                        page.notificationHelper.items = new ArrayList<SuggestionItem>();
                        page.notificationHelper.items.addAll(page.selectedItems);
                        page.notificationHelper.changed = true;
                    }
                }
                break;
            case 3:
                super.handleTraceResponse(responseText, httpResponse, body);
                // Type 3 shows the success toast and refreshes only when changePlaylist.status is
                // present and true; a missing status shows nothing.
                if (responseText != null && responseText.length() > 0) {
                    try {
                        JSONObject jData = new JSONObject(responseText);
                        if (!jData.isNull("changePlaylist") && !jData.getJSONObject("changePlaylist").isNull("status")) {
                            boolean status = jData.getJSONObject("changePlaylist").getBoolean("status");
                            if (status) {
                                AppUtils.showToast(page, page.getResources().getString(R.string.done), 0);
                                // Only a SongFragment on top of the stack reloads its playlist
                                // songs.
                                if (!page.fragmentStack.isEmpty() && page.fragmentStack.lastElement() instanceof SongFragment) {
                                    ((SongFragment) page.fragmentStack.lastElement()).loadPlaylistSongs();
                                }
                            } else {
                                AppUtils.showToast(page, page.getResources().getString(R.string.try_again_later), 0);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4:
                super.handleTraceResponse(responseText, httpResponse, body);
                // Type 4 and the default branch behave the same: a done toast, then clearing the
                // busy state.
                AppUtils.showToast(page, page.getResources().getString(R.string.done), 0);
                AppUtils.setBusy(page, false);
                break;
            default:
                super.handleTraceResponse(responseText, httpResponse, body);
                AppUtils.showToast(page, page.getResources().getString(R.string.done), 0);
                AppUtils.setBusy(page, false);
                break;
        }
    }
}
