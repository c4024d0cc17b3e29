package androidx.camera.core;

/**
 * Stand-in for CameraX's androidx.camera.core.ImageCaptureException (androidx.camera is not served
 * here): the error given to ImageCapture.OnImageSavedCallback.onError.
 */
public class ImageCaptureException extends Exception {
    final int imageCaptureError;

    /**
     * There is no getImageCaptureError here, unlike CameraX.
     */
    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }
}
