/*
 * Delays building one of three components until invoke is called, with kind choosing which: 0
 * builds a DeviceInfoCollector, 1 a CacheHost, and any other value a BackgroundTask. The owner and
 * the three untyped slots are cast back to the types each branch expects. The objects passed in
 * must therefore match the kind, or invoke throws ClassCastException.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.bugsnag.android.RootDetector;

import java.io.File;

public final class ProviderFactory extends LambdaBase implements ResultProducer {
    public final int kind;
    public final OwnerHolder owner;
    public final Object first;
    public final Object second;
    public final Object third;

    // The second string argument is not used
    public ProviderFactory(StoreOwner storeOwner, SettingsHolder settingsHolder, String value, String ignored, ReportWriter reportWriter) {
        super(0);
        this.kind = 1;
        this.owner = storeOwner;
        this.first = settingsHolder;
        this.second = value;
        this.third = reportWriter;
    }

    /**
     * What first, second and third hold depends on kind. For kind 0, first and second are
     * ValueHolders and third is a ConfigSource. For any kind other than 0 or 1, owner is a
     * TaskNotifierPresenter and first, second and third are the notifier, report writer and
     * callbacks.
     */
    public ProviderFactory(OwnerHolder ownerHolder, Object first, Object second, Object third, int kind) {
        super(0);
        this.kind = kind;
        this.owner = ownerHolder;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                StoreOwner storeOwner = (StoreOwner) this.owner;
                Context context = (Context) storeOwner.context;
                PackageManager packageManager = context.getPackageManager();
                ValueHolder sessionHolder = (ValueHolder) this.first;
                // For kind 0, the first holder supplies both the session tracker and the launch
                // crash tracker, while the second holder supplies only the ActivityManager.
                SessionTracker sessionTracker = (SessionTracker) sessionHolder.value;
                ActivityManager activityManager = (ActivityManager) ((ValueHolder) this.second).value;
                ConfigSource configSource = (ConfigSource) this.third;
                EventDelivery eventDelivery = (EventDelivery) storeOwner.eventDelivery;
                LaunchCrashTracker crashTracker = (LaunchCrashTracker) sessionHolder.crashTracker;
                return new DeviceInfoCollector(context, packageManager, eventDelivery, sessionTracker, activityManager, crashTracker, configSource);
            }
            case 1: {
                StoreOwner storeOwner = (StoreOwner) this.owner;
                Context context = (Context) storeOwner.context;
                Resources resources = context.getResources();
                File dataDir = (File) storeOwner.dataDir;
                // The root detector is fetched from the owner's holder only when invoke runs, not
                // at construction.
                RootDetector rootDetector = (RootDetector) storeOwner.rootDetector.getValue();
                ServiceFactory serviceFactory = (ServiceFactory) storeOwner.serviceFactory;
                AppLogger logger = (AppLogger) storeOwner.logger;
                SettingsSource settings = (SettingsSource) this.first;
                String value = (String) this.second;
                ReportWriter reportWriter = (ReportWriter) this.third;
                return new CacheHost(settings, context, resources, value, serviceFactory, dataDir, rootDetector, reportWriter, logger);
            }
            default: {
                TaskNotifierPresenter presenter = (TaskNotifierPresenter) this.owner;
                EventDelivery dataSource = presenter.dataSource;
                AppLogger logger = dataSource.logger;
                // The sync task's value is likewise fetched only when invoke runs.
                ValueSource valueSource = (ValueSource) presenter.syncTask.getValue();
                ReportWriter reportWriter = (ReportWriter) this.second;
                EventCallbacks callbacks = (EventCallbacks) this.third;
                NotifierInfo notifier = (NotifierInfo) this.first;
                return new BackgroundTask(dataSource, logger, notifier, reportWriter, valueSource, callbacks);
            }
        }
    }
}
