package model;

/**
 * Stand-in for Glide's ModelLoaderFactory (Glide names its method build), named by the loader
 * factory roles of TaskCallback and ServiceWrapper: only the member they implement.
 */
public interface LoaderFactory {
    Loader createLoader(Options options);
}
