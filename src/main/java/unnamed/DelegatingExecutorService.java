/*
 * Adapts an ExecutorService to ListeningExecutor: lifecycle and execute calls are forwarded to the
 * wrapped delegate. Overriding both newTaskFor methods makes the inherited
 * AbstractExecutorService.submit wrap every task in a ListenableTask before handing it to execute.
 * The submit overrides then cast that result to ExecutorFuture, which holds only if ListenableTask
 * is an ExecutorFuture.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

public class DelegatingExecutorService extends AbstractExecutorService implements ListeningExecutor {
    public final ExecutorService delegate;

	@Override
	public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
		return delegate.awaitTermination(timeout, unit);
	}
	
	@Override
	public final void execute(Runnable runnable) {
		delegate.execute(runnable);
	}
	
	@Override
	public final boolean isShutdown() {
		return delegate.isShutdown();
	}
	
	@Override
	public final boolean isTerminated() {
		return delegate.isTerminated();
	}

	@Override
	public final RunnableFuture newTaskFor(Callable callable) {
        return new ListenableTask(callable);
    }
	
	@Override
	public final RunnableFuture newTaskFor(Runnable runnable, Object value) {
        // Runnable tasks are adapted with Executors.callable, so the future yields value when the
        // runnable finishes.
        return new ListenableTask(Executors.callable(runnable, value));
    }
	
	@Override
	public final void shutdown() {
		delegate.shutdown();
	}
	
	@Override
	public final List shutdownNow() {
		return delegate.shutdownNow();
	}
	
	@Override
	public final Future submit(Runnable runnable) {
		return (ExecutorFuture) super.submit(runnable);
	}
	
	@Override
	public final Future submit(Runnable runnable, Object value) {
		return (ExecutorFuture) super.submit(runnable, value);
	}

	@Override
	public final Future submit(Callable callable) {
		return (ExecutorFuture) super.submit(callable);
	}
	
	@Override
	public final String toString() {
		String delegateString = super.toString();
		String delegateObjectString = String.valueOf(this.delegate);
		// The result is the default object string followed by the delegate's string in square
		// brackets, as in name@hash[delegate].
		return new StringBuilder(FormatUtils.lengthPlus(2, delegateString) + delegateObjectString.length()).append(delegateString).append("[").append(delegateObjectString).append("]").toString();
	}

	public DelegatingExecutorService(ExecutorService delegate) {
        super();
        // getClass() on a null delegate throws NullPointerException, so construction fails early
        // instead of at first use.
        delegate.getClass();
        this.delegate = delegate;
    }
}
