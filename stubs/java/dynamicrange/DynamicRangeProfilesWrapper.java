package dynamicrange;

import android.hardware.camera2.params.DynamicRangeProfiles;

/**
 * Stand-in for CameraX's API 33 DynamicRangesCompat impl (androidx.camera is not served), named by
 * TaskCallback's dynamic range role: only the constructor it calls.
 */
public class DynamicRangeProfilesWrapper {
    public DynamicRangeProfilesWrapper(DynamicRangeProfiles profiles) {
    }
}
