package cameracore;

/**
 * Stand-in for CameraX's OptionsBundle, named by RoutingCallback's camera-config role: only the
 * empty bundle it reads.
 */
public final class ContextValues {
    /**
     * Null here, unlike CameraX's empty bundle.
     */
    public static ContextValue DEFAULT;
}
