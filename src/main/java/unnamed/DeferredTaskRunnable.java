/*
 * Runnable that defers one of three Facebook SDK calls, each given the stored context, appId and
 * settingsKey, with taskType choosing which one runs.
 */
package unnamed;

import android.content.Context;

import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;

public final class DeferredTaskRunnable implements Runnable {
    /**
     * Fixed at construction, so a given instance always runs the same branch.
     */
    public final int taskType;

    public final Context context;

    public final String appId;
    public final String settingsKey;

    public DeferredTaskRunnable(Context context, String appId, String settingsKey) {
        // The three-argument form always selects the FetchedAppGateKeepersManager branch.
        this.taskType = 1;
        this.appId = appId;
        this.context = context;
        this.settingsKey = settingsKey;
    }

    public DeferredTaskRunnable(int taskType, Context context, String appId, String settingsKey) {
        this.taskType = taskType;
        this.context = context;
        this.appId = appId;
        this.settingsKey = settingsKey;
    }

    @Override
    public final void run() {
        // 0 selects OnDeviceProcessingManager, 1 FetchedAppGateKeepersManager, and any other
        // value, such as 2 or -1, falls to FetchedAppSettingsManager.
        switch (this.taskType) {
            case 0:
                OnDeviceProcessingManager.b(this.context, this.appId, this.settingsKey);
                break;
            case 1:
                FetchedAppGateKeepersManager.b(this.context, this.appId, this.settingsKey);
                break;
            default:
                FetchedAppSettingsManager.b(this.context, this.appId, this.settingsKey);

        }
    }
}
