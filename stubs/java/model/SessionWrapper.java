package model;

import cameracompat.HandlerExecutor;

/**
 * Stand-in for CameraX's base CameraCaptureSessionCompat and CameraDeviceCompat impls
 * (androidx.camera is not served), named by ServiceWrapper's camera session and device roles: only
 * the constructor they call.
 */
public class SessionWrapper {
    public SessionWrapper(Object wrapped, HandlerExecutor executor) {
    }
}
