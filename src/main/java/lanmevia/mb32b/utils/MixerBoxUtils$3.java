/*
 * Response handler that passes the response text to a new SongParseTask. It fixes silent to false
 * and type to 1, and passes along the position, fragment and offset given at construction.
 */
package lanmevia.mb32b.utils;

import android.content.Context;

import lanmevia.mb32b.fragments.SongFragment;

import unnamed.HttpHeader;
import unnamed.ResponseHandler;

final class MixerBoxUtils$3
  extends ResponseHandler
{
  final Context val$appContext;
  final boolean val$silent;
  final int val$type;
  final int val$position;
  final SongFragment val$fragment;
  final int val$offset;
  
  MixerBoxUtils$3(Context context, Context appContext, int position, SongFragment fragment, int offset)
  {
    super(context);
    val$appContext = appContext;
    val$silent = false;
    val$type = 1;
    val$position = position;
    val$fragment = fragment;
    val$offset = offset;
  }
  
  public final void onSuccess(int statusCode, HttpHeader[] headers, byte[] responseBody)
  {
    super.onSuccess(statusCode, headers, responseBody);
    // A null body becomes an empty string, so the task always gets one string. The bytes are
    // decoded with the platform default charset.
    String text = responseBody != null ? new String(responseBody) : "";
    new MixerBoxUtils.SongParseTask(val$appContext, val$silent, val$type, val$position, val$fragment, val$offset).execute(new String[] { text });
  }
}
