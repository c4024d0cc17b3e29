package H;

import X.i;

/**
 * Stand-in for CameraX's ListFuture (androidx.camera is not served), whose completer
 * CallbackAdapter's future-completer role sets: only that field.
 */
public class j_2 {
    public i Q;
}
