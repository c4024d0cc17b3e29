package androidx.camera.core;

/**
 * Stand-in for CameraX's androidx.camera.core.Preview (androidx.camera is not served here): built,
 * bound and given the view's surface provider; no frames flow.
 */
public final class Preview extends UseCase {
    SurfaceProvider surfaceProvider;

    Preview() {
    }

    /**
     * This is only stored; CameraX sends surface requests.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    /** Receives the preview's surface requests (none here). */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
