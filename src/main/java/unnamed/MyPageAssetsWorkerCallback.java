/*
 * Callback of GetMyPageAssetsWorker's request. The base class handles the response first, then any
 * body is saved under "mypageassets" in SettingsCache for later reads.
 */
package unnamed;

import lanmevia.mb32.services.GetMyPageAssetsWorker;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Stores the "my page" layout that the server answers for GetMyPageAssetsWorker, as
 * NewsLoadCallback mode 1 does for the older GetMyPageAssetsService. Like the service's callback it
 * gives the superclass no context.
 */
public final class MyPageAssetsWorkerCallback extends ApiCallback {
    public final GetMyPageAssetsWorker worker;

    public MyPageAssetsWorkerCallback(GetMyPageAssetsWorker worker) {
        super(null);
        this.worker = worker;
    }

    @Override
    public void handleTraceResponse(String str, Response response, Request request) {
        // The superclass runs before the body check, so its handling happens even when there is no
        // body.
        super.handleTraceResponse(str, response, request);
        // A missing body keeps the layout stored before.
        if (str != null) {
            // The application context is used, so storing does not hold on to anything
            // shorter-lived than the app.
            SettingsCache.putString(worker.getApplicationContext(), "mypageassets", str);
        }
    }
}
