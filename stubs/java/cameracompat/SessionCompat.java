package cameracompat;

import android.hardware.camera2.CameraCaptureSession;

/**
 * Stand-in for CameraX's API 28 CameraCaptureSessionCompat impl (androidx.camera is not served),
 * named by ServiceWrapper's capture session role: only the constructor it calls.
 */
public class SessionCompat {
    public SessionCompat(CameraCaptureSession session, Object params) {
    }
}
