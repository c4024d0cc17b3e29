package quirks;

/**
 * Stand-in for a CameraX device quirk (androidx.camera is not served), named by ServiceWrapper's
 * quirk role: a type only.
 */
public class Preferences {
}
