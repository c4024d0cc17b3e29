package imagedata;

import java.nio.ByteBuffer;

/**
 * Stand-in for CameraX's ImageProxy.PlaneProxy, named by RoutingCallback's image-plane role: only
 * the members that role implements.
 */
public interface ImageDataListener {
    int getPixelStride();

    int getRowStride();

    ByteBuffer getBuffer();
}
