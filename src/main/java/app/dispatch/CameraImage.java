/*
 * Wraps a platform camera Image as an ImageProxy. Size, format and close go straight to the
 * wrapped image, while the plane wrappers and the metadata are built once in the constructor and
 * then returned unchanged. Closing the proxy closes the underlying image, so callers must not read
 * planes or buffers after close.
 */
package app.dispatch;

import android.graphics.Matrix;
import android.media.Image;

import cameracore.ImageTimestamp;

public final class CameraImage implements ImageProxy {
    public final Image image;
    public final ImageInfoImpl imageInfo;
    /**
     * One RoutingCallback of type 0 per plane, in the image's plane order; it is an empty array
     * rather than null when the image reports no planes.
     */
    public final RoutingCallback[] planes;

    public CameraImage(Image image) {
        this.image = image;
        Image.Plane[] planes = image.getPlanes();
        if (planes != null) {
            this.planes = new RoutingCallback[planes.length];
            for (int i = 0; i < planes.length; i++) {
                this.planes[i] = new RoutingCallback(planes[i], 0);
            }
        } else {
            this.planes = new RoutingCallback[0];
        }
        // The metadata is built from the empty timestamp tag, the image's own timestamp, a zero
        // third argument and a new identity Matrix.
        ImageTimestamp imageTimestamp = ImageTimestamp.EMPTY;
        long timestamp = image.getTimestamp();
        Matrix matrix = new Matrix();
        this.imageInfo = new ImageInfoImpl(imageTimestamp, timestamp, 0, matrix);
    }

    @Override // app.dispatch.ImageProxy
    public final Image getImage() {
        return this.image;
    }

    @Override // app.dispatch.ImageProxy
    public final int getHeight() {
        return this.image.getHeight();
    }

    @Override // app.dispatch.ImageProxy
    public final void close() {
        this.image.close();
    }

    @Override // app.dispatch.ImageProxy
    public final int getWidth() {
        return this.image.getWidth();
    }

    @Override // app.dispatch.ImageProxy
    public final int getFormat() {
        return this.image.getFormat();
    }

    @Override // app.dispatch.ImageProxy
    public final RoutingCallback[] getPlanes() {
        return this.planes;
    }

    @Override // app.dispatch.ImageProxy
    public final ImageInfo getInfo() {
        return this.imageInfo;
    }
}
