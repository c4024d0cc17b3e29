/*
 * Creates threads for the Glide pools. Each runnable is wrapped in a DeliveryOptions bound to this
 * factory and handed to a PlainThreadFactory. The resulting thread is named
 * glide-<name>-thread-<n>.
 */
package app.thread;

import helper.DeliveryOptions;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount;
    public final PlainThreadFactory factory;

    public final String name;
    public final Priority priority;
    public final boolean daemon;

    public NamedThreadFactory(PlainThreadFactory factory, String name, boolean daemon) {
        this.threadCount = new AtomicInteger();
        this.factory = factory;
        this.name = name;
        this.priority = Priority.DEFAULT;
        this.daemon = daemon;
    }

    @Override public final Thread newThread(Runnable runnable) {
        final var newRunnable = new DeliveryOptions(this, runnable, 18, false);
        final var result = factory.newThread(newRunnable);
        // getAndIncrement is atomic, so concurrent calls never share a number; the first thread
        // gets 0, the next 1.
        result.setName("glide-" + name + "-thread-" + threadCount.getAndIncrement());

        return result;
    }
}
