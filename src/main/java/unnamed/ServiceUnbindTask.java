/*
 * A PendingRequest whose releaseOrUnlink does one of two jobs. For taskId 0 it drops one reference
 * to a ServiceClient connection and unbinds once none remain. For any other taskId it unlinks a
 * death recipient through a BinderDeathHandler. The owner's runtime type must match: a
 * ServiceClient for 0 and a BinderDeathHandler otherwise, or the casts throw.
 */
package unnamed;

public final class ServiceUnbindTask extends PendingRequest {
    public final int taskId;
    public final Object owner;

    public ServiceUnbindTask(Object owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override // unnamed.PendingRequest
    public final void releaseOrUnlink() {
        int task = this.taskId;
        Object target = this.owner;
        switch (task) {
            case 0:
                // The client lock keeps the count check, the unbind and the field resets together.
                // A count of 2 drops to 1 and leaves the connection open. A count of 1 or 0
                // unbinds when a binder exists and then always calls disconnect.
                synchronized (((ServiceClient) target).lock) {
                    if (((ServiceClient) target).refCount.get() > 0 && ((ServiceClient) target).refCount.decrementAndGet() > 0) {
                        ((ServiceClient) target).logger.debug("Leaving the connection open for other ongoing calls.");
                    } else {
                        if (((ServiceClient) target).binder != null) {
                            ((ServiceClient) target).logger.debug("Unbind from service.");
                            ServiceClient serviceClient = (ServiceClient) target;
                            serviceClient.context.unbindService(serviceClient.serviceConnection);
                            ServiceClient unboundClient = (ServiceClient) target;
                            unboundClient.bound = false;
                            unboundClient.binder = null;
                            unboundClient.serviceConnection = null;
                        }
                        ((ServiceClient) target).disconnect();
                    }
                }
                return;
            default:
                BinderDeathHandler deathHandler = (BinderDeathHandler) target;
                ServiceClient linkedClient = (ServiceClient) deathHandler.client;
                linkedClient.logger.debug("unlinkToDeath");
                // The binder must be non-null here, since it is used before being cleared. Unlike
                // case 0, this path neither unbinds nor clears serviceConnection.
                linkedClient.binder.asBinder().unlinkToDeath(linkedClient.deathRecipient, 0);
                ServiceClient resetClient = (ServiceClient) deathHandler.client;
                resetClient.binder = null;
                resetClient.bound = false;
                return;
        }
    }
}
