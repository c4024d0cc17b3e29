package app.dispatch;

import android.graphics.Matrix;

import cameracore.ImageTimestamp;

/**
 * Stand-in for CameraX's ImmutableImageInfo, built by CameraImage: only the constructor it calls.
 */
public class ImageInfoImpl implements ImageInfo {
    public ImageInfoImpl(ImageTimestamp tags, long timestamp, int rotationDegrees, Matrix matrix) {
    }
}
