/*
 * Static wrappers that read and set a media description's media URI; the getter returns whatever
 * the platform gives, null included.
 */
package unnamed;

import android.media.MediaDescription;
import android.net.Uri;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;

public abstract class MediaDescriptionUriHelper {
	@DoNotInline
	@Nullable
	public static Uri getMediaUri(MediaDescription description) {
		return description.getMediaUri();
	}

	@DoNotInline
	public static void setMediaUri(MediaDescription.Builder builder, @Nullable Uri mediaUri) {
		PlatformMediaCalls.setMediaUri(builder, mediaUri);
	}
}
