package model;

import android.hardware.camera2.TotalCaptureResult;

import app.listener.ServiceWrapper;

/**
 * Stand-in for CameraX's ZoomControl.ZoomImpl (androidx.camera is not served), named by the zoom
 * roles of TaskCallback and ServiceWrapper: only the members they implement.
 */
public interface CaptureListener {
    float getMinZoom();

    float getMaxZoom();

    void resetZoom();

    void onCaptureResult(TotalCaptureResult result);

    void addRequestOption(ServiceWrapper self);
}
