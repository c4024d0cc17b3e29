package producer;

/**
 * Stand-in for a CameraX snapshot source, named by RoutingCallback's snapshot role: only the member
 * that role overrides.
 */
public interface Producer {
    Object createSnapshot();
}
