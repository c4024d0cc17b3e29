package app.dispatch;

import android.hardware.camera2.CaptureResult;

/**
 * Callback that receives one camera result.
 */
public interface ResultListener2 {
    void onResult(CaptureResult result);
}
