package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Stand-in for androidx.core's ContentInfoCompat.Compat (not in the served core 1.5.0), named by
 * ServiceWrapper's ContentInfo role: only the members it implements.
 */
public interface ContentInfoWrapper {
    ClipData getClip();

    int getSource();

    int getFlags();

    ContentInfo getWrapped();
}
