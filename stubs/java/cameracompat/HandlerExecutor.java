package cameracompat;

import android.os.Handler;

/**
 * Stand-in for CameraX's Handler-backed executor (androidx.camera is not served), named by
 * ServiceWrapper's camera session and device roles: only the constructor they call.
 */
public class HandlerExecutor {
    public HandlerExecutor(Handler handler) {
    }
}
