/*
 * Holds the state for connecting a media browser client. The constructor creates the framework
 * MediaBrowser with root hints carrying client version 1 and this process's id. It points the
 * controller back at this helper before passing the controller's helper callback in. The session
 * token, messenger and binder wrapper start out null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.collection.ArrayMap;

public class MediaBrowserHelper {
    public final Context context;

    public MediaSessionCompat.Token sessionToken;

    public final Bundle rootHints;

    public final MediaBrowser mediaBrowser;
    public final MediaBrowserCallbackHandler callbackHandler = new MediaBrowserCallbackHandler(this);

    public Messenger messenger;

    public AdUnit binderWrapper;

    public final ArrayMap entryMap = new ArrayMap();

    public MediaBrowserHelper(Context context, ComponentName componentName, BaseController controller) {
        this.context = context;
        Bundle bundle = new Bundle();
        this.rootHints = bundle;
        bundle.putInt("extra_client_version", 1);
        bundle.putInt("extra_calling_pid", android.os.Process.myPid());
        controller.delegate = this;
        this.mediaBrowser = new MediaBrowser(context, componentName, controller.helper, bundle);
    }
}
