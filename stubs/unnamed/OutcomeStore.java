// Replacement for OneSignal's outcome event cache under the name the app's code uses: the task
// handler whose primary is OneSignal's logger and whose secondary is its database (ContextHolder).
package unnamed;

public final class OutcomeStore {
    public final AppTaskHandler taskHandler;

    public OutcomeStore(AppTaskHandler taskHandler) {
        this.taskHandler = taskHandler;
    }
}
