package cameraimpl;

/**
 * Stand-in for CameraX's Config.Option of a capture request key (androidx.camera is not served),
 * named by ServiceWrapper's request builder role: a type only.
 */
public class MetadataKey {
}
