package pool;

/**
 * Stand-in for Glide's ArrayPool (whose get takes the size first), named by TaskCallback's stream
 * encoder role: only the members it calls.
 */
public interface ByteArrayPool {
    Object get(Class type, int size);

    void put(Object array);
}
