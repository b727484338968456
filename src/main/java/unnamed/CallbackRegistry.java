/*
 * Holds four callback lists, for errors, breadcrumbs, sessions and send. Each is a
 * CopyOnWriteArrayList, so one thread can iterate it while another adds or removes entries, with
 * no ConcurrentModificationException. equals, hashCode and toString look only at these four lists;
 * store, plugins and owner take no part. Two registries with equal list contents therefore compare
 * equal even if their stores differ.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackRegistry {
    public final Collection onErrorTasks;
    public final Collection onBreadcrumbTasks;
    public final Collection onSessionTasks;
    public final Collection onSendTasks;
    /**
     * Starts as a StoreFactory built with 26. Unlike the lists it is not final, so it can be
     * replaced later.
     */
    public EventStore store;
    /** The crash client's plugins are its error callbacks: the same list as onErrorTasks. */
    public final Collection plugins;
    /** What is told when a callback is added; the registry itself. */
    public final CallbackRegistry owner;

    public CallbackRegistry() {
        CopyOnWriteArrayList onErrorTasks = new CopyOnWriteArrayList();
        CopyOnWriteArrayList onBreadcrumbTasks = new CopyOnWriteArrayList();
        CopyOnWriteArrayList onSessionTasks = new CopyOnWriteArrayList();
        CopyOnWriteArrayList onSendTasks = new CopyOnWriteArrayList();
        this.onErrorTasks = onErrorTasks;
        this.onBreadcrumbTasks = onBreadcrumbTasks;
        this.onSessionTasks = onSessionTasks;
        this.onSendTasks = onSendTasks;
        this.store = new StoreFactory(26);
        this.plugins = onErrorTasks;
        this.owner = this;
    }

    /**
     * Called after a callback was added. The stand-in client reads the lists each time it runs
     * them, so nothing is cached that would need refreshing.
     */
    public final void refresh() {
    }

    /**
     * Walks the send list in order. Whatever is thrown for an entry is caught and logged through
     * logger with the message below, and the loop moves on to the next entry.
     */
    public final void runOnSendCallbacks(Event event, Logger2 logger) {
        Preconditions2.checkNotNullParameter(event, "event");
        Preconditions2.checkNotNullParameter(logger, "logger");
        // The iterator works on a snapshot, so callbacks added or removed during the loop do not
        // change this pass.
        Iterator tasks = this.onSendTasks.iterator();

        while (tasks.hasNext()) {
            Object task = tasks.next();
            MessageHelper.throwClassCast(task);

            try {
                throw null;
            } catch (Throwable exception) {
                logger.error("OnSendCallback threw an Exception", exception);
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once. Otherwise the other CallbackRegistry must match list
        // by list, in the order error, breadcrumb, session, send, and the first difference returns
        // false.
        if (this != other) {
            if (other instanceof CallbackRegistry) {
                CallbackRegistry otherRegistry = (CallbackRegistry) other;
                Collection onErrorTasks = otherRegistry.onErrorTasks;
                if (!Preconditions2.areEqual(this.onErrorTasks, onErrorTasks)) {
                    return false;
                }

                onErrorTasks = otherRegistry.onBreadcrumbTasks;
                if (!Preconditions2.areEqual(this.onBreadcrumbTasks, onErrorTasks)) {
                    return false;
                }

                onErrorTasks = otherRegistry.onSessionTasks;
                if (!Preconditions2.areEqual(this.onSessionTasks, onErrorTasks)) {
                    return false;
                }

                onErrorTasks = otherRegistry.onSendTasks;
                if (!Preconditions2.areEqual(this.onSendTasks, onErrorTasks)) {
                    return false;
                }

                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Folds the four list hashes with the multiplier 31, in the same field order as equals.
        // With all lists empty each list hashes to 1: 31, then (31+1)*31 = 992, then (992+1)*31 =
        // 30783, and finally 30783+1 = 30784.
        Collection onErrorTasks = this.onErrorTasks;
        int hashCode = onErrorTasks != null ? onErrorTasks.hashCode() : 0;
        int result = hashCode * 31;
        onErrorTasks = this.onBreadcrumbTasks;
        hashCode = onErrorTasks != null ? onErrorTasks.hashCode() : 0;
        result = (result + hashCode) * 31;
        onErrorTasks = this.onSessionTasks;
        hashCode = onErrorTasks != null ? onErrorTasks.hashCode() : 0;
        result = (result + hashCode) * 31;
        onErrorTasks = this.onSendTasks;
        hashCode = onErrorTasks != null ? onErrorTasks.hashCode() : 0;
        return result + hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CallbackState(onErrorTasks=").append(this.onErrorTasks);
        sb.append(", onBreadcrumbTasks=").append(this.onBreadcrumbTasks);
        sb.append(", onSessionTasks=").append(this.onSessionTasks);
        sb.append(", onSendTasks=").append(this.onSendTasks);
        sb.append(")");
        return sb.toString();
    }
}
