package app.thread;

import java.util.concurrent.ThreadFactory;

public final class PlainThreadFactory implements ThreadFactory {
    /**
     * Every thread is a plain Thread, and this factory sets no name, priority or daemon
     * flag on it.
     */
    @Override public final Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
