/*
 * Runnable for ParseSongsTask that scrolls the task's song fragment to the position stored in the
 * task.
 */
package lanmevia.mb32.utils;

final class MixerBoxUtilsParseSongsRunnableOne implements Runnable {

	final MixerBoxUtils.ParseSongsTask owner;

	MixerBoxUtilsParseSongsRunnableOne(MixerBoxUtils.ParseSongsTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.songFragment.scrollToPosition(owner.position);
	}

}
