/*
 * Callback with a single method that receives a camera2 CaptureResult.
 */
package app.dispatch;

import android.hardware.camera2.CaptureResult;

public interface ResultListener {
    void onResult(CaptureResult result);
}
