package app.dispatch;

import android.media.Image;

import imagedata.ImageDataListener;

/**
 * Stand-in for CameraX's ImageProxy, which CameraImage implements: only the members it overrides.
 */
public interface ImageProxy {
    Image getImage();

    int getHeight();

    void close();

    int getWidth();

    int getFormat();

    ImageDataListener[] getPlanes();

    ImageInfo getInfo();
}
