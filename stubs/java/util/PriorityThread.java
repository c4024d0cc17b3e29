package util;

/**
 * Stand-in for the thread Glide's DefaultPriorityThreadFactory makes, built by PlainThreadFactory:
 * only its constructor.
 */
public class PriorityThread extends Thread {
    public PriorityThread(Runnable runnable) {
        super(runnable);
    }
}
