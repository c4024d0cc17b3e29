package G1;

import messages.MessageRunnable;

/**
 * The name under which CallbackAdapter's Retrofit callbacks post a server message: hands on to
 * messages.MessageRunnable.
 */
public final class u_2 implements Runnable {
    private final MessageRunnable runnable;

    public u_2(String message, int kind) {
        runnable = new MessageRunnable(message, kind);
    }

    @Override
    public void run() {
        runnable.run();
    }
}
