package viewcompat;

import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for androidx.core's ContentInfoCompat.BuilderCompat (not in the served core 1.5.0),
 * named by TaskCallback's ContentInfo builder role: only the members it implements.
 */
public interface ContentInfoBuilder {
    ContentInfoPayload build();

    void setFlags(int flags);

    void setExtras(Bundle extras);

    void setLinkUri(Uri linkUri);
}
