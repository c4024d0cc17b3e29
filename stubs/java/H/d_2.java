package H;

import X.i;

/**
 * Stand-in for CameraX's FutureChain (androidx.camera is not served), whose completer
 * CallbackAdapter's future-completer role sets: only that field.
 */
public class d_2 {
    public i M;
}
