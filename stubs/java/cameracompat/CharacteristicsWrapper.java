package cameracompat;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Stand-in for CameraX's CameraCharacteristicsCompat (androidx.camera is not served), named by the
 * zoom and dynamic range roles of TaskCallback and ServiceWrapper: only the getter they call.
 */
public interface CharacteristicsWrapper {
    Object get(CameraCharacteristics.Key key);
}
