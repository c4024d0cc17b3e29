package contentcompat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * Stand-in for androidx.core's API 31 ContentInfo builder helpers, named by TaskCallback's
 * ContentInfo builder role: only the methods it calls.
 */
public class ContentInfoHelper {
    /**
     * Gives null, where androidx returns a new ContentInfo.Builder.
     */
    public static ContentInfo.Builder create(ClipData clip, int source) {
        return null;
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) {
    }
}
