package model;

/**
 * Stand-in for a Glide model loader's data converter, named by TaskCallback's loader factory role:
 * only the constructor it calls.
 */
public class ObjectPool {
    public ObjectPool(int kind) {
    }
}
