package cameraconfig;

/**
 * Stand-in for CameraX's ExtendableBuilder (androidx.camera is not served), named by
 * ServiceWrapper's config builder role: only the member it implements.
 */
public interface ConfigBuilder {
    cameraimpl.Controller getConfig();
}
