package events;

/**
 * Stand-in for CameraX's capture sequence callbacks (androidx.camera is not served), named by
 * TaskCallback's capture role: only the members it implements.
 */
public interface CaptureCallbacks {
    void onSequenceAborted(int sequenceId);

    void onSequenceCompleted(int sequenceId);

    void onProgress(int requestWidth, float requestHeight);
}
