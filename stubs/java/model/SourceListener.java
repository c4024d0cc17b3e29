package model;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * Stand-in for Glide's AssetUriLoader.AssetFetcherFactory (Glide names its method buildFetcher),
 * named by ServiceWrapper's asset fetcher role: only the member it implements.
 */
public interface SourceListener {
    DataFetcher buildAssetFetcher(AssetManager assetManager, String assetPath);
}
