package sink;

import android.content.Context;

/**
 * Stand-in for a CameraX image sink, built by RoutingCallback's (Context, int) constructor for
 * type 18: only the constructor it calls.
 */
public class ImageSinkHolder {
    public ImageSinkHolder(Context context, int kind) {
    }
}
