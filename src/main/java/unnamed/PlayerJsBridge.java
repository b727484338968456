/*
 * Relays messages from JavaScript in the player web page to WindowPlayerService: each recognised
 * message name becomes an android.os.Message with its own what code, optionally carrying the
 * string argument, and is sent through the service's messenger. One name instead stores its
 * argument directly on the service. Unknown names are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import lanmevia.mb32.services.WindowPlayerService;

public final class PlayerJsBridge {
    
    public final WindowPlayerService service;

    public PlayerJsBridge(WindowPlayerService windowPlayerService) {
        service = windowPlayerService;
    }

    /**
     * The annotation exposes this method to page scripts once the object is registered with a
     * WebView, and WebView runs such calls on a thread other than the main thread.
     */
    @JavascriptInterface
    public void onReceivePlayerMsg(String str, String str2) {
        // str must be non-null, as equals is called on it; matching is exact and case-sensitive,
        // so "ShowTime" falls through every branch.
        if (str.equals("showTime")) {
            // No target handler is set; Messenger.send delivers the message to the handler behind
            // service.messenger.
            final Message message = Message.obtain((Handler) null, 30201);
            message.obj = str2;
            try {
                // Send failures are swallowed, so a failed send does not throw back into
                // JavaScript.
                service.messenger.send(message);
            } catch (Exception unused) {
            }
        } else if (str.equals("playNext")) {
            // Names such as playNext, postFBAction and the ready and page-loaded events send only
            // the code; obj stays null.
            final Message message = Message.obtain((Handler) null, 30202);
            try {
                service.messenger.send(message);
            } catch (Exception unused) {
            }
        } else if (str.equals("postFBAction")) {
            final Message message = Message.obtain((Handler) null, 30203);
            try {
                service.messenger.send(message);
            } catch (Exception unused) {
            }
        } else if (str.equals("onReady")) {
            final Message message = Message.obtain((Handler) null, 30204);
            try {
                service.messenger.send(message);
            } catch (Exception unused) {
            }
        } else if (str.equals("onReadyV2")) {
            final Message message = Message.obtain((Handler) null, 30205);
            try {
                service.messenger.send(message);
            } catch (Exception unused) {
            }
        } else if (str.equals("onPageLoaded")) {
            final Message message = Message.obtain((Handler) null, 30206);
            try {
                service.messenger.send(message);
            } catch (Exception unused) {
            }
        } else if (str.equals("sendError")) {
            final Message message = Message.obtain((Handler) null, 30207);
            message.obj = str2;
            try {
                service.messenger.send(message);
            } catch (Exception unused) {
            }
        } else if (str.equals("sendErrorCode")) {
            final Message message = Message.obtain((Handler) null, 30208);
            message.obj = str2;
            try {
                service.messenger.send(message);
            } catch (Exception unused) {
            }
        } else if (str.equals("log")) {
            final Message message = Message.obtain((Handler) null, 30209);
            message.obj = str2;
            try {
                service.messenger.send(message);
            } catch (Exception unused) {
            }
        } else if (str.equals("onStateChanged")) {
            final Message message = Message.obtain((Handler) null, 30210);
            message.obj = str2;
            try {
                service.messenger.send(message);
            } catch (Exception unused) {
            }
        } else if (str.equals("onShouldPlayChange")) {
            final Message message = Message.obtain((Handler) null, 30211);
            message.obj = str2;
            try {
                service.messenger.send(message);
            } catch (Exception unused) {
            }
        } else if (str.equals("sendAvailableQualityLevels")) {
            // No message is sent: the comma-separated list replaces service.unusedTags directly,
            // for example "small,medium" becomes {"small", "medium"}, and this write happens on
            // the bridge's calling thread.
            service.unusedTags = str2.split(",");
        } else if (str.equals("updateClient")) {
            final Message message = Message.obtain((Handler) null, 30225);
            message.obj = str2;
            try {
                service.messenger.send(message);
            } catch (Exception unused) {
            }
        } else if (str.equals("reloadPage")) {
            final Message message = Message.obtain((Handler) null, 30232);
            try {
                service.messenger.send(message);
            } catch (Exception unused) {
            }
        } else if (str.equals("sendTrace")) {
            // The two trace names differ only in their code, 30243 versus 30244; both forward str2
            // unchanged.
            final Message message = Message.obtain((Handler) null, 30243);
            message.obj = str2;
            try {
                service.messenger.send(message);
            } catch (Exception unused) {
            }
        } else if (str.equals("sendTraceWithParams")) {
            final Message message = Message.obtain((Handler) null, 30244);
            message.obj = str2;
            try {
                service.messenger.send(message);
            } catch (Exception unused) {
            }
        }
    }
}
