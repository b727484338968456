/*
 * Thin static wrappers around Android bundle calls for playback state and persistable extras. The
 * restoring flag reads as false when its key is absent.
 */
package unnamed;

import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.PersistableBundle;

public abstract class PlaybackBundleHelper
{
	public static void setBuilderExtras(PlaybackState.Builder builder, Bundle extras)
	{
		builder.setExtras(extras);
	}

	public static void putPeriodicFlag(PersistableBundle bundle, boolean isPeriodic)
	{
		bundle.putBoolean("EXTRA_IS_PERIODIC", isPeriodic);
	}

	public static boolean isRestoring(PersistableBundle extras)
	{
		return extras.getBoolean("is_restoring", false);
	}
}
