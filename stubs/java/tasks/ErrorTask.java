package tasks;

/**
 * Stand-in for a CameraX image-pipeline failure Runnable, built by RoutingCallback's
 * surface-processing role: only the constructor it calls.
 */
public class ErrorTask implements Runnable {
    public ErrorTask(Object item, int kind) {
    }

    @Override
    public void run() {
    }
}
