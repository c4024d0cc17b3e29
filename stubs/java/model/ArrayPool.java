package model;

/**
 * Stand-in for the data opener of a Glide stream model loader, named by TaskCallback's loader
 * factory role: only the constructor it calls.
 */
public class ArrayPool {
    public ArrayPool(int kind) {
    }
}
