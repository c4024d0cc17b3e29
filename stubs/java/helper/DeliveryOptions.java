package helper;

import app.thread.NamedThreadFactory;

/**
 * Stand-in for Glide's GlideExecutor thread wrapper (the runnable that sets the thread's priority
 * and hands uncaught throwables to the strategy), built by NamedThreadFactory: only its
 * constructor.
 */
public final class DeliveryOptions implements Runnable {
    public DeliveryOptions(NamedThreadFactory factory, Runnable runnable, int kind, boolean unused) {
    }

    /**
     * Never runs the wrapped runnable, unlike Glide's.
     */
    @Override
    public void run() {
    }
}
