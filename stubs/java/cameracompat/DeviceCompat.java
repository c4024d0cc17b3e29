package cameracompat;

import android.hardware.camera2.CameraDevice;

/**
 * Stand-in for CameraX's API 28 CameraDeviceCompat impl (androidx.camera is not served), named by
 * ServiceWrapper's camera device role: only the constructor it calls.
 */
public class DeviceCompat {
    public DeviceCompat(CameraDevice device, Object params) {
    }
}
