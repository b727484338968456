/*
 * Queued request that runs one of two jobs, chosen by which constructor built it. Kind 0 issues a
 * keepAlive call on the asset module service held by a KeepAliveManager and reports through a
 * KeepAliveCallback tied to the second completion source. Kind 1 runs when a binder arrives. It
 * stores the binder as an AssetModuleService on the owner's client, links a death recipient, and
 * then runs and clears the client's queued tasks.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;

public final class ServiceConnectionTask extends PendingRequest {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ServiceConnectionTask(KeepAliveManager keepAliveManager, TaskCompletionSource taskSource, TaskCompletionSource keepAliveSource) {
        super(taskSource);
        this.kind = 0;
        // The first completion source goes to the superclass; this second one is the source the
        // keep-alive callback receives.
        this.payload = keepAliveSource;
        this.owner = keepAliveManager;
    }

    @Override // unnamed.PendingRequest
    public final void execute() {
        Object payload = this.payload;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                KeepAliveManager keepAliveManager = (KeepAliveManager) owner;
                try {
                    ((AssetModuleService) keepAliveManager.serviceHolder.service).keepAliveAsync(keepAliveManager.packageName, KeepAliveManager.getVersion(), new KeepAliveCallback(keepAliveManager, (TaskCompletionSource) payload, 1));
                    return;
                } catch (RemoteException e) {
                    // A RemoteException is logged and the task returns, without this method
                    // completing either completion source.
                    KeepAliveManager.logger.log(e, "keepAlive", new Object[0]);
                    return;
                }
            default:
                ServiceClient serviceClient = ((ServiceOwner) owner).client;
                IBinder binder = (IBinder) payload;
                AssetModuleService assetModuleServiceProxy = null;
                // A null binder leaves the service field null. A binder from the same process
                // yields its local interface; otherwise a proxy is built over the binder.
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
                    if (localInterface instanceof AssetModuleService) {
                        assetModuleServiceProxy = (AssetModuleService) localInterface;
                    } else {
                        assetModuleServiceProxy = new AssetModuleServiceProxy(binder, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
                    }
                }
                serviceClient.assetModuleService = assetModuleServiceProxy;
                ServiceClient client = ((ServiceOwner) owner).client;
                client.logger.debug("linkToDeath", new Object[0]);
                try {
                    client.assetModuleService.asBinder().linkToDeath(client.deathRecipient, 0);
                } catch (RemoteException e) {
                    client.logger.log(e, "linkToDeath failed", new Object[0]);
                }
                // Queued tasks run only after the service is set and linked, so each can use it.
                // Clearing the list afterwards keeps a later connection from running them again.
                client.connected = false;
                for (Runnable runnable : (ArrayList<Runnable>) client.pendingTasks) {
                    runnable.run();
                }
                client.pendingTasks.clear();
                return;
        }
    }

    public ServiceConnectionTask(ServiceOwner serviceOwner, IBinder binder) {
        super();
        this.kind = 1;
        this.payload = binder;
        this.owner = serviceOwner;
    }
}
