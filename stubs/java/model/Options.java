package model;

/**
 * Stand-in for Glide's MultiModelLoaderFactory, named by the loader factory roles of TaskCallback
 * and ServiceWrapper: a parameter type only.
 */
public class Options {
}
