/*
 * Presents a ThreadPoolExecutor through the plain ExecutorService interface by forwarding every
 * call to it unchanged. Submission, bulk invocation, shutdown and termination queries all act on
 * the one delegate, and toString reports its state. Shutting down through this wrapper therefore
 * shuts down the underlying pool for anyone else using it.
 */
package app.thread;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements
        ExecutorService {
    public static volatile int instanceCount;
    /**
     * Ten seconds converted to milliseconds, i.e. 10000.
     */
    public static final long keepAliveMillis = TimeUnit.SECONDS.toMillis(10);
    /**
     * The pool that does all the work. This class keeps no other instance state, so its lifecycle
     * is the pool's lifecycle.
     */
    public final ThreadPoolExecutor delegate;

    public DelegatingExecutorService(ThreadPoolExecutor delegate) {
        this.delegate = delegate;
    }

    @Override public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }

    @Override public final void execute(Runnable command) {
        delegate.execute(command);
    }

    /**
     * Blocks until every task finishes; futures come back in the collection iterator's order.
     */
    @Override public final List invokeAll(Collection tasks) throws InterruptedException {
        return delegate.invokeAll(tasks);
    }

    @Override public final List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.invokeAll(tasks, timeout, unit);
    }

    /**
     * Returns the result of one task that completed without throwing, and cancels the others.
     */
    @Override public final Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
        return delegate.invokeAny(tasks);
    }

    @Override public final Object invokeAny(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(tasks, timeout, unit);
    }

    @Override public final boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override public final boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override public final void shutdown() {
        delegate.shutdown();
    }

    /**
     * Returns the queued tasks that never started, as the delegate reports them.
     */
    @Override public final List shutdownNow() {
        return delegate.shutdownNow();
    }

    @Override public final Future submit(Runnable task) {
        return delegate.submit(task);
    }

    @Override public final Future submit(Runnable task, Object result) {
        return delegate.submit(task, result);
    }

    @Override public final Future submit(Callable task) {
        return delegate.submit(task);
    }

    @Override public final String toString() {
        return delegate.toString();
    }
}
