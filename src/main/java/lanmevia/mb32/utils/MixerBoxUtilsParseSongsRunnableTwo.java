/*
 * Runnable for ParseSongsTask that refreshes MainPage's song list for the task's type. The task's
 * context must be a MainPage.
 */
package lanmevia.mb32.utils;

import lanmevia.mb32.MainPage;

final class MixerBoxUtilsParseSongsRunnableTwo implements Runnable {

	final MixerBoxUtils.ParseSongsTask owner;

	MixerBoxUtilsParseSongsRunnableTwo(MixerBoxUtils.ParseSongsTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		((MainPage) owner.context).updateSongList(true, owner.type, false);
	}
}
