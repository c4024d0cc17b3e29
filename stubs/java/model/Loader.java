package model;

/**
 * Stand-in for Glide's ModelLoader, named by the loader factory roles of TaskCallback and
 * ServiceWrapper: a return type only.
 */
public interface Loader {
}
