/*
 * A started, unbound service that sends the assets request once and saves the response body
 * through AppSettings. Each start sends one request. Both the success callback and the failure
 * callback call stopSelf, so the service lives only while that request is in flight.
 */
package lanmevia.mb32b.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.loopj.android.http.AsyncHttpResponseHandler;

import unnamed.ApiClient;
import unnamed.AppSettings;
import unnamed.HttpHeader;

public class GetMyPageAssetsService extends Service {

    public GetMyPageAssetsService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service must be started with startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent, no request is sent and the service stops at once.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        ApiClient.send(ApiClient.buildAssetsRequest(this), new AsyncHttpResponseHandler() {
            @Override
            public final void onSuccess(int paramInt, HttpHeader[] paramArrayOfHeader, byte[] paramArrayOfByte) {
                // A null body leaves the previously saved assets unchanged. Non-null bytes are
                // decoded with the platform default charset and replace the saved assets.
                if (paramArrayOfByte != null) {
                    String temp = new String(paramArrayOfByte);
                    AppSettings.setMyPageAssets(GetMyPageAssetsService.this, temp);
                }
                stopSelf();
            }

            @Override
            public final void onFailure(int paramInt, HttpHeader[] paramArrayOfHeader, byte[] paramArrayOfByte, Throwable paramThrowable) {
                stopSelf();
            }
        });

        // START_NOT_STICKY tells the system not to recreate the service if it is killed while the
        // request is pending, so an interrupted fetch is not retried.
        return START_NOT_STICKY;
    }
}
