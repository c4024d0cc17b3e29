package cameracore;

/**
 * Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener, named by
 * ImageAvailableHandler: a type only.
 */
public interface ImageSink {
}
