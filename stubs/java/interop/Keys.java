package interop;

import android.hardware.camera2.CaptureRequest;

import cameraimpl.MetadataKey;

/**
 * Stand-in for CameraX's Camera2ImplConfig.createCaptureRequestOption (androidx.camera is not
 * served), named by ServiceWrapper's request builder role: only the method it calls.
 */
public class Keys {
    /**
     * Gives null, unlike CameraX's option factory.
     */
    public static MetadataKey toMetadataKey(CaptureRequest.Key key) {
        return null;
    }
}
