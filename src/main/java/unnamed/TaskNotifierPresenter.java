/*
 * Presenter that null-checks three of its dependencies and takes its event delivery from the
 * delivery holder's value. It registers two tasks through createTask and keeps them as LazyHolder
 * fields. The sync task is built from the account channel, both data sources, the DAO, the
 * notifier and the background service. The notify task uses the notifier, the service and the
 * callback state.
 */
package unnamed;

public final class TaskNotifierPresenter extends BasePresenter {
    public final EventDelivery dataSource;
    public final LazyHolder syncTask;
    public final LazyHolder notifyTask;

    public TaskNotifierPresenter(ChannelHolder accountChannel, ChannelHolder delivery, StoreOwner taskDao, ReportWriter bgTaskService, TaskSource localDataSource, TaskSource remoteDataSource, Notifier notifier, CallbackRegistry callbackState) {
        super();
        Preconditions2.checkArgumentNotNull(bgTaskService, "bgTaskService");
        Preconditions2.checkArgumentNotNull(notifier, "notifier");
        Preconditions2.checkArgumentNotNull(callbackState, "callbackState");
        this.dataSource = (EventDelivery)delivery.value;

        this.syncTask = this.createTask(new SyncTaskProvider(this, accountChannel, remoteDataSource, taskDao, localDataSource, notifier, bgTaskService));
        this.notifyTask = this.createTask(new ProviderFactory(this, notifier, bgTaskService, callbackState, 2));
    }
}
