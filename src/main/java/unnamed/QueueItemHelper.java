/*
 * Static wrappers that build a MediaSession.QueueItem from a description and queue id, and read
 * those two values back. @DoNotInline asks the shrinker to keep each one as a separate method.
 */
package unnamed;

import android.media.MediaDescription;
import android.media.session.MediaSession;

import androidx.annotation.DoNotInline;

public abstract class QueueItemHelper
{
	@DoNotInline
	public static MediaSession.QueueItem createQueueItem(MediaDescription description, long id)
	{
		return new MediaSession.QueueItem(description, id);
	}

	@DoNotInline
	public static MediaDescription getItemDescription(MediaSession.QueueItem queueItem)
	{
		return queueItem.getDescription();
	}

	@DoNotInline
	public static long getItemQueueId(MediaSession.QueueItem queueItem)
	{
		return queueItem.getQueueId();
	}
}
