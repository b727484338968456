/*
 * Runnable that calls refresh on the stored Context, which must be a MainPage or the cast throws.
 */
package lanmevia.mb32.utils;

import android.content.Context;

import lanmevia.mb32.MainPage;

final class MixerBoxUtilsRefreshRunnable implements Runnable {

	final Context activity;

	MixerBoxUtilsRefreshRunnable( Context activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		((MainPage)activity).refresh();
	}
}
