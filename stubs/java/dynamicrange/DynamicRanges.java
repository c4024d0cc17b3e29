package dynamicrange;

import app.listener.TaskCallback;

/**
 * Stand-in for CameraX's DynamicRangesCompat base instance (androidx.camera is not served), named by
 * TaskCallback's dynamic range role: only the field it reads.
 */
public class DynamicRanges {
    public static TaskCallback EMPTY;
}
