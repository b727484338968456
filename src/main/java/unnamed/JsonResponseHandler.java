/*
 * Handles a finished HTTP call in one of three ways, chosen by kind; every case first passes the
 * call to ApiCallback. Kinds 0 and 1 rebuild a LocalMusicFragment's items from the subsInfoV2 or
 * searchVideo items array. With a null body they show a retry toast, then call setupAdapter, and
 * kind 1 also sets refreshing. Kind 2, built by the second constructor, fills MainPage's artist
 * list and current playlist from the body, using the playlist id held in target.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import lanmevia.mb32.MainPage;
import lanmevia.mb32b.R;
import lanmevia.mb32.utils.AppUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseHandler extends ApiCallback {
    public final int kind;
    public final Object target;
    public final Context context;

    /**
     * Used for kinds 0 and 1: target is the fragment, and fragmentContext, kept apart from the
     * superclass context, is used for toasts and item parsing.
     */
    public JsonResponseHandler(Context context, LocalMusicFragment localMusicFragment, Context fragmentContext, int kind) {
        super(context);
        this.kind = kind;
        this.target = localMusicFragment;
        this.context = fragmentContext;
    }

    @Override
    public final void handleTraceResponse(String s, Response response, Request request) {
        switch (this.kind) {
            case 0: {
                // items is replaced with an empty list before parsing, so a null or broken body
                // leaves no stale items behind.
                super.handleTraceResponse(s, response, request);
                LocalMusicFragment localMusicFragment = (LocalMusicFragment) this.target;
                localMusicFragment.items = new ArrayList();
                int i = 0;
                Context context = this.context;
                if (s != null) {
                    try {
                        JSONArray jsonArray = new JSONObject(s).getJSONObject("subsInfoV2").getJSONArray("items");
                        while (i < jsonArray.length()) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Each item gets its index and its distance from the end; e.g. in a
                            // 5-item array, index 1 is passed with 3.
                            AppUtils.addItem(localMusicFragment.items, jsonObject, context, i, (jsonArray.length() - i) - 1);
                            i++;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.showToast(context, context.getResources().getString(R.string.try_again), 1);
                }
                localMusicFragment.setupAdapter();
                break;
            }
            case 1: {
                super.handleTraceResponse(s, response, request);
                LocalMusicFragment localMusicFragment = (LocalMusicFragment) this.target;
                localMusicFragment.items = new ArrayList();
                int i = 0;
                Context context = this.context;
                if (s != null) {
                    try {
                        JSONArray jsonArray = new JSONObject(s).getJSONObject("searchVideo").getJSONArray("items");
                        while (i < jsonArray.length()) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            AppUtils.addItem(localMusicFragment.items, jsonObject, context, i, (jsonArray.length() - i) - 1);
                            i++;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.showToast(context, context.getResources().getString(R.string.try_again), 1);
                }
                localMusicFragment.setupAdapter();
                localMusicFragment.refreshing = true;
                break;
            }
            default: {
                super.handleTraceResponse(s, response, request);
                // In kind 2, context holds the MainPage and target the playlist id, both set by
                // the second constructor.
                MainPage mainPage = (MainPage) this.context;
                mainPage.artistList = new ArrayList(AppUtils.parseItems(s, null));
                String name = "";
                String owner = "";
                String ownerName = "";
                String itemCount = "";
                String thumbnail = "";
                boolean isAlbum = false;
                // Fields read before a parse failure are kept; the rest stay empty.
                try {
                    // A null body makes this constructor throw, which the catch swallows, leaving
                    // every field at its empty default.
                    JSONObject jsonObject = new JSONObject(s);
                    name = jsonObject.optString("name", "");
                    owner = jsonObject.optString("owner", "");
                    ownerName = jsonObject.optString("ownerName", "");
                    itemCount = jsonObject.optString("itemCount", "");
                    thumbnail = jsonObject.optString("thumbnailHQ", "");
                    isAlbum = jsonObject.optBoolean("isAlbum", false);
                } catch (Exception ignored) {
                }
                mainPage.currentPlaylist2 = new MediaItem2((String) this.target, name, owner, ownerName, itemCount, "", thumbnail, isAlbum);
                break;
            }
        }
    }

    /**
     * Kind 2 constructor; mainPage must be a MainPage because handleTraceResponse casts context
     * back to it.
     */
    public JsonResponseHandler(MainPage mainPage, Context context, String playlistId) {
        super(context);
        this.kind = 2;
        this.context = mainPage;
        this.target = playlistId;
    }
}
