/*
 * Tracks the current Cast session and keeps a route button and a host PlaybackController in step
 * with it. The constructor builds a selector for the REMOTE_PLAYBACK category and registers a
 * MediaRouteCallbackAdapter for it, and updateRouteButton shows or hides the button from the
 * matching routes. When a session starts, a CastMessageReceiver is attached on the namespace from
 * resources and the host is told it is connected. Ending the tracked session or calling
 * stopCasting removes the receiver and reports the disconnect. routeButton and host are public
 * fields set from outside, and routeButton must be set before updateRouteButton runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import java.util.HashSet;

import lanmevia.mb32.cast.MyMediaRouteButton;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

public final class CastManager implements SessionManagerListener {
	public final SessionManager sessionManager;
	public final MediaRouter mediaRouter;
	public final MediaRouteSelector routeSelector;
	public final Context context;
	
	public CastSession castSession = null;
	public MyMediaRouteButton routeButton = null;
	
	public CastMessageReceiver channel = null;

	public final HashSet discoveredRoutes = new HashSet();
	public PlaybackController host = null;
	public boolean routeButtonVisible = true;


	/**
	 * The set is rebuilt from scratch on each call: a route from MediaRouter.j() is added, by its
	 * c field, only when its h(routeSelector) returns true.
	 */
	public final void updateRouteButton() {
		discoveredRoutes.clear();
    	
  		for (Object currRoot : MediaRouter.j()) {
    		if (((MediaRouter.RouteInfo)currRoot).h(routeSelector)) {
    			discoveredRoutes.add(((MediaRouter.RouteInfo)currRoot).c);
    		}
    	}
     
     	discoveredRoutes.size();
     	// Routes can be found and the button still stay hidden if routeButtonVisible is false, but
     	// with no routes it is hidden in every case.
     	if (discoveredRoutes.size() > 0) {
     		if (routeButtonVisible) {
     			routeButton.setVisibility(View.VISIBLE);
     		}
     	} else {
        	routeButton.setVisibility(View.GONE);
        }
	}
	
    /**
     * The receiver is dropped in the finally block even if removing the callbacks throws.
     * castSession is cleared even when there was no channel.
     */
    public final void disconnectChannel() {
    	if ((castSession != null) && (channel != null)) {
	        try {
	        	castSession.removeMessageReceivedCallbacks(channel.namespace);
	        	sendCastState(false);
	        } catch (Exception ex) {
	         	ex.printStackTrace();	
	        } finally {
	        	channel = null;
	        }
        }
    	
        castSession = null;
    }

    public final void stopCasting() {
    	// Acts only if a channel is open, or if the button reports connected and is not still
    	// connecting.
    	if ((channel != null) || ((routeButton != null) && !routeButton.connecting && routeButton.connected)) {
    		if (host != null) {
    			// Asks the host page to close its window before the route and the channel are torn
    			// down.
    			host.loadUrl("javascript:window.close()");
    		}
        
    		if ((mediaRouter != null) && (MediaRouter.k() != null) && MediaRouter.k().g()) {
    			MediaRouter.v(2);
    		}
        
    		disconnectChannel();
    	}
     
    }

    /**
     * true sends setCastConnected(true) and event 30236; false sends setCastConnected(false) and
     * event 30237. Without a host nothing is sent.
     */
    public final void sendCastState(boolean flagGo) {
    	if (flagGo) {
    		if (host != null) {
    			host.setCastConnected(true);
    			host.sendEvent(30236, null);
    		}
    	} else {
    		if (host != null) {
    			host.setCastConnected(false);
    			host.sendEvent(30237, null);
    		}
    	}
    }
    
	@Override
    public final void onSessionEnded(Session session, int error) {
     	// Only the session this manager tracks triggers teardown; end events for other sessions
     	// are ignored.
     	if (castSession == (CastSession)session) {
     		((CastSession)session).getSessionId();
         	disconnectChannel();
     	}
    }

	@Override
    public final void onSessionEnding(Session session) {
    }

	@Override
    public final void onSessionResumeFailed(Session session, int error) {
    }

	@Override
    public final void onSessionResumed(Session session, boolean wasSuspended) {
        castSession = (CastSession)session;
    }

	@Override
    public final void onSessionResuming(Session session, String stringRes) {
    }

	@Override
    public final void onSessionStartFailed(Session session, int error) {
    }

	@Override
    public final void onSessionStarted(Session session, String sessionId) {
        // The resumed path stores the session but attaches no channel; only a fresh start does
        // that.
        castSession = (CastSession)session;     
        if (host != null) {
        	// Runs pauseVideo() in the WindowPlayerService web view when a host is attached.
        	WindowPlayerService.webView.loadUrl("javascript:pauseVideo()");
        }
        
        // The channel == null test keeps a repeated start event from registering a second
        // receiver.
        if ((castSession != null) && (channel == null)) {
            String namespace = context.getResources().getString(R.string.cast_namespace);
            channel = new CastMessageReceiver(host, namespace);
            
            try {
            	castSession.setMessageReceivedCallbacks(namespace, channel);
                sendCastState(true);
                AppUtils.logEvent(context, null, "StartChromeCast");
            } catch (Exception ex) {
            	ex.printStackTrace();
            	// Clearing the channel after a failed registration lets the next session start try
            	// again.
            	channel = null;
            }
        }
    }

	@Override
    public final void onSessionStarting(Session session) {
    }

	@Override
    public final void onSessionSuspended(Session session, int reason) {
    }
    
    /**
     * The session manager comes from the shared CastContext. The router callback is registered
     * once, here, with flag 4, and receives this manager through the adapter.
     */
    public CastManager(Context context2) {
        super();
        final MediaRouteCallbackAdapter callback = new MediaRouteCallbackAdapter(this);
        this.context = context2;
        this.sessionManager = CastContext.getSharedInstance(this.context).getSessionManager();
        MediaRouteSelector.Builder builder = new MediaRouteSelector.Builder();
        builder.b("android.media.intent.category.REMOTE_PLAYBACK");
        this.routeSelector = builder.c();
        this.mediaRouter = MediaRouter.g(this.context);
        this.mediaRouter.a(this.routeSelector, callback, 4);
    }
}
