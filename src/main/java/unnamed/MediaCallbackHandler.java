/*
 * Delivers media controller messages on the given Looper to a MediaSessionCallback, but only while
 * active is true; it starts false. Code 3 passes metadata, 2 passes playback state and 8 reports
 * session destruction. Codes 1 and 7 only restore the Bundle class loader, and the other listed
 * codes do no more than the null check that getClass() forces. Unknown codes are ignored.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public final class MediaCallbackHandler extends Handler {
    public boolean active;
	public final MediaSessionCallback callback;

    public MediaCallbackHandler(MediaSessionCallback callback, Looper looper) {
        super(looper);
    	this.callback = callback;
        this.active = false;
    }
    
    @Override
    public final void handleMessage(Message msg) {
    	if (!active) {
    		return;
    	}
    	
    	int what = msg.what;
    	switch (what) {
    		case 1:       
    			// For code 1 the bundle travels in the message data, while code 7 carries it as
    			// msg.obj.
    			MediaSessionCompat.ensureClassLoader(msg.getData());
    			callback.getClass();
    			break;
    		case 6:
    			callback.getClass();
    			break;
    		case 7:
    			MediaSessionCompat.ensureClassLoader((Bundle)msg.obj);
    			callback.getClass();
    			break;
    		case 4:
    			callback.getClass();
    			break;
    		case 5:
    			callback.getClass();
    			break;
    		case 3:
    			callback.onMetadataChanged((MediaMetadataCompat)msg.obj);
    			break;
    		case 2:
    			callback.onPlaybackStateChanged((PlaybackStateCompat)msg.obj);
    			break;
    		case 8:
    			callback.onSessionDestroyed();
    			break;
    		case 9:
    			callback.getClass();
    			break;
    		case 11:
    			callback.getClass();
    			break;
    		case 12:
    			callback.getClass();
    			break;
    		case 13:
    			callback.getClass();
    			break;
    		default:
    			return;
    		}
    	}
}
