package model;

/**
 * Stand-in for a Glide model loader over a data converter, named by TaskCallback's loader factory
 * role: only the constructor it calls.
 */
public class DirectLoader implements Loader {
    public DirectLoader(ObjectPool converter, int kind) {
    }
}
