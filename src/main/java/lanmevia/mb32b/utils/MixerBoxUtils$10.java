/*
 * Response handler for a playlist subscribe request. A failure shows a "try again later" toast. A
 * success logs an "action:subscribe" event with the playlist id and sub=1, then shows the cover
 * image, a "favorited" toast, calls setFavorited and records the "subPlaylist" achievement.
 */
package lanmevia.mb32b.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import lanmevia.mb32b.MainPage;
import lanmevia.mb32b.R;

import unnamed.AchievementStore;
import unnamed.HttpHeader;
import unnamed.ResponseHandler;

final class MixerBoxUtils$10
  extends ResponseHandler
{
  final String val$playlistId;
  final boolean val$showFeedback;
  final Context val$activityContext;
  
  MixerBoxUtils$10(Context context, String playlistId, Context activityContext)
  {
    super(context);
    val$playlistId = playlistId;
    // This is fixed to true, so the feedback branch in onSuccess runs on every success.
    val$showFeedback = true;
    val$activityContext = activityContext;
  }
  
  public final void onFailure(int statusCode, HttpHeader[] headers, byte[] responseBody, Throwable error)
  {
    // The base handler runs first, and only then is the user told to retry.
    super.onFailure(statusCode, headers, responseBody, error);
    MixerBoxUtils.showToast(val$activityContext, val$activityContext.getResources().getString(R.string.try_again_later), 1, new boolean[0]);
  }
  
  public final void onSuccess(int statusCode, HttpHeader[] headers, byte[] responseBody)
  {
    super.onSuccess(statusCode, headers, responseBody);
    Map<String, String> params = new HashMap<>();
    params.put("id", val$playlistId);
    params.put("sub", "1");
    MixerBoxUtils.trackEvent("action:subscribe", params);
    if (val$showFeedback)
    {
      ((MainPage)val$activityContext).coverImage.setVisibility(0);
      MixerBoxUtils.showToast(val$activityContext, val$activityContext.getResources().getString(R.string.favorited), 1, new boolean[0]);
      MixerBoxUtils.setFavorited(val$activityContext, false);
      AchievementStore.recordAchievement(val$activityContext, "subPlaylist");
    }
  }
}
