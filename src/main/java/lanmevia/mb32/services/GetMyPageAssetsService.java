/*
 * Requests the page-assets URL and passes the response to NewsLoadCallback with code 1. It returns
 * START_NOT_STICKY, so the system does not restart it with a pending intent.
 */
package lanmevia.mb32.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.HttpClient2;
import unnamed.NewsLoadCallback;

@Deprecated
public class GetMyPageAssetsService extends Service {
    public final static int defaultCode = 0;

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gets no request; the service stops itself straight away.
        if (intent == null) {
            stopSelf();
            return Service.START_NOT_STICKY;
        }

        String uri = HttpClient2.getMyPageAssetsUrl(this);
        HttpClient2.get(uri, new NewsLoadCallback(this, 1));

        return Service.START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported.
        return null;
    }

}
