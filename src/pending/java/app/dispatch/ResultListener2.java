package app.dispatch;

/**
 * Callback that receives one camera result.
 */
public interface ResultListener2 {
    void onResult(CameraResult result);
}
