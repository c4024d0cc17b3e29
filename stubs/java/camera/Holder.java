package camera;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * Stand-in for Glide's UriLoader.LocalUriFetcherFactory (Glide names its method build), named by
 * TaskCallback's and ServiceWrapper's Uri fetcher roles: only the member those roles implement.
 */
public interface Holder {
    DataFetcher buildFetcher(Uri uri);
}
