package visitor;

/**
 * Stand-in for CameraX's Config.OptionMatcher, named by RoutingCallback's camera-config role: a
 * type only.
 */
public interface KeyVisitor {
}
