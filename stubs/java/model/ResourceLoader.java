package model;

import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * Stand-in for Glide's ResourceLoader and AssetUriLoader, named by the loader factory roles of
 * TaskCallback and ServiceWrapper: only the constructors they call.
 */
public class ResourceLoader implements Loader {
    public ResourceLoader(Resources resources, ResourceType type) {
    }

    public ResourceLoader(AssetManager assetManager, SourceListener factory, int kind) {
    }
}
