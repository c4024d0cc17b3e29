package tasks;

/**
 * Stand-in for a CameraX image-pipeline Runnable, built by RoutingCallback's surface-processing
 * role and by ImageAvailableHandler: only the constructor they call.
 */
public class DispatchTask implements Runnable {
    public DispatchTask(Object owner, Object item, int kind) {
    }

    @Override
    public void run() {
    }
}
