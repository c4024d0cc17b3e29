package androidx.camera.core;

/**
 * Stand-in for CameraX's androidx.camera.core.CameraSelector (androidx.camera is not served here):
 * the builder with the lens facing only.
 */
public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;

    final int lensFacing;

    CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public static final class Builder {
        private int lensFacing = -1;

        public Builder requireLensFacing(int lensFacing) {
            // As in CameraX, -1 (unknown) is refused.
            if (lensFacing == -1) {
                throw new IllegalStateException("The specified lens facing is invalid.");
            }
            this.lensFacing = lensFacing;
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector(lensFacing);
        }
    }
}
