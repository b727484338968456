/*
 * Handles the response to a music request in one of two modes, set by the constructor: mode 0
 * finishes adding a track to a playlist, and mode 1 fills a LocalMusicFragment's item list from
 * the response. Both the response handler and the failure handler call the base class first, then
 * branch on mode. Target holds the TrackEntry or the fragment, and which cast succeeds depends on
 * which constructor was used.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MusicRequestCallback extends ApiCallback {
    public final String name;
    public final String value;
    public final Context uiContext;
    public final boolean interactive;
    public final int mode;
    public final Object target;

    public MusicRequestCallback(Context context, LocalMusicFragment fragment, String name, String value, Context uiContext, boolean interactive) {
        super(context);
        mode = 1;
        target = fragment;
        this.name = name;
        this.value = value;
        this.uiContext = uiContext;
        this.interactive = interactive;
    }

    /**
     * Track mode always sets interactive, so the success toast, event log and playlist refresh
     * always run for it.
     */
    public MusicRequestCallback(Context context, String name, Context uiContext, String value, TrackEntry track) {
        super(context);
        mode = 0;
        this.name = name;
        this.uiContext = uiContext;
        this.value = value;
        interactive = true;
        target = track;
    }

    @Override
    public final void handleTraceResponse(String response, Response httpResponse, Request request) {
        switch(mode) {
        case 0:
        super.handleTraceResponse(response, httpResponse, request);
        // An empty name leaves the stored default playlist unchanged; otherwise value and name are
        // saved as the new default.
        if (name.length() > 0) {
            SettingsCache.putString(uiContext, "defaultaddedplaylistid", value);
            SettingsCache.putString(uiContext, "defaultaddedplaylistname", name);
        }
        if (interactive) {
            AppUtils.showToast(uiContext, uiContext.getResources().getString(R.string.music_add_success), 1);
            HashMap params = new HashMap();
            params.put("f", ((TrackEntry)target).ytId);
            params.put("playlist", value);
            params.put("t", "yt");
            AppUtils.logEvent(params, "action:music_add");
            AppUtils.refreshPlaylists(uiContext, false);
        }
        return;
        default:
        super.handleTraceResponse(response, httpResponse, request);
        LocalMusicFragment fragment = (LocalMusicFragment) target;
        // The list is replaced before parsing, so a null or unparseable response leaves the
        // fragment with an empty or partly filled list.
        fragment.items = new ArrayList();
        if (response != null) {
            try {
                // An empty items array throws at getJSONObject(0), which is caught and leaves the
                // list empty.
                JSONArray jsonArray = new JSONObject(response).getJSONObject("getVector").getJSONArray("items");
                // Prepend a divider unless the list already starts with one
                if (!jsonArray.getJSONObject(0).isNull("type") && !jsonArray.getJSONObject(0).getString("type").equals("divider") && !name.equals("dj")) fragment.items.add(new DividerItem(new JSONObject("{\"type\":\"divider\",\"title\":\"" + value + "\"}"), uiContext));
                // Each item gets its index and the number of items after it: with three items,
                // indices 0, 1 and 2 get 2, 1 and 0.
                for (int i1 = 0; i1 < jsonArray.length(); i1++) AppUtils.addItem(fragment.items, jsonArray.getJSONObject(i1), uiContext, i1, jsonArray.length() - i1 - 1);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else {
            AppUtils.showToast(uiContext, uiContext.getResources().getString(R.string.try_again), 1);
        }
        if (interactive && (uiContext instanceof MainPage)) ((MainPage) uiContext).adHelper.updateAdState();
        // The adapter is rebuilt even after a failure, so the fragment shows whatever list was
        // built.
        fragment.setupAdapter();
        fragment.refreshing = true;
        return;
        }
    }

    @Override
    public void reportFailure(String response, Response httpResponse, Throwable error) {
        switch(mode) {
        case 0:
        super.reportFailure(response, httpResponse, error);
        // Only track mode shows a failure toast; fragment mode reports through the base class
        // alone.
        if (interactive) AppUtils.showToast(uiContext, uiContext.getResources().getString(R.string.try_again_later), 1);
        return;
        default:
        super.reportFailure(response, httpResponse, error);
        return;
        }
    }
}
