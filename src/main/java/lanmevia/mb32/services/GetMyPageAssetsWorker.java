/*
 * Runs under WorkManager and sends the same page-assets request as the service, passing itself to
 * MyPageAssetsWorkerCallback.
 */
package lanmevia.mb32.services;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.HttpClient2;
import unnamed.MyPageAssetsWorkerCallback;

public class GetMyPageAssetsWorker extends Worker {
    public GetMyPageAssetsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doWork() {
        String uri = HttpClient2.getMyPageAssetsUrl(getApplicationContext());
        HttpClient2.get(uri, new MyPageAssetsWorkerCallback(this));
        // Success is returned as soon as get() returns; nothing the callback observes changes this
        // result.
        return Result.success();
    }
}
