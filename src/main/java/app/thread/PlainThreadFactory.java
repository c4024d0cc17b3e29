/*
 * Creates a PriorityThread around each runnable, with no naming or other setup.
 */
package app.thread;

import util.PriorityThread;

import java.util.concurrent.ThreadFactory;

public final class PlainThreadFactory implements ThreadFactory {
    @Override public final Thread newThread(Runnable runnable) {
        return new PriorityThread(runnable);
    }
}
