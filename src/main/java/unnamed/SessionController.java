/*
 * Passes a context and session token unchanged to its parent's constructor and adds nothing else.
 */
package unnamed;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

public final class SessionController extends android.support.v4.media.session.c
{

	public SessionController(Context context, MediaSessionCompat.Token token)
	{
		super(context, token);
	}
}
