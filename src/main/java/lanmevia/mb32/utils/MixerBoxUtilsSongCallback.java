/*
 * Handles a song-list response. On success it passes the raw response text to a new
 * ParseSongsTask, along with the stored type, fragment and position. On failure it only calls the
 * base handler.
 */
package lanmevia.mb32.utils;

import android.content.Context;

import lanmevia.mb32.fragments.SongFragment;

import unnamed.ApiResponseHandler;
import unnamed.ResponseContent;
import unnamed.ResponseHeaders;

final class MixerBoxUtilsSongCallback extends ApiResponseHandler {
	final Context activity;
	final boolean flag;
	final int count;
	final int type;
	final SongFragment songFragment;
	final int position;

	/**
	 * flag is always false and count always 1, so every parse task created here gets those same
	 * two values.
	 */
	MixerBoxUtilsSongCallback(Context context, Context activity, int type, SongFragment songFragment, int position) {
		super(context);
		this.activity = activity;
		this.flag = false;
		this.count = 1;
		this.type = type;
		this.songFragment = songFragment;
		this.position = position;
	}
	@Override
	public void onSuccess(String response, ResponseHeaders headers, ResponseContent body) {
		super.onSuccess(response, headers, body);
		new MixerBoxUtils.ParseSongsTask(activity, flag, count, type, songFragment, position).execute(response);
	}
	@Override
	public void onFailure(String response, ResponseHeaders headers, Throwable throwable) {
		super.onFailure(response, headers, throwable);
	}
}
