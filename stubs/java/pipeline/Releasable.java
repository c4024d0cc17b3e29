package pipeline;

/**
 * Stand-in for a CameraX frame reference, closed by RoutingCallback's surface-processing role:
 * only the member it calls.
 */
public interface Releasable {
    void close();
}
