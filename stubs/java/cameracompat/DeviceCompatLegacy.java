package cameracompat;

import android.hardware.camera2.CameraDevice;

/**
 * Stand-in for CameraX's API 24 CameraDeviceCompat impl (androidx.camera is not served), named by
 * ServiceWrapper's camera device role: only the constructor it calls.
 */
public class DeviceCompatLegacy {
    public DeviceCompatLegacy(CameraDevice device, HandlerExecutor executor) {
    }
}
