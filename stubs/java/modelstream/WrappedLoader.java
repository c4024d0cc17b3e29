package modelstream;

import model.ArrayPool;
import model.Loader;

/**
 * Stand-in for a Glide stream model loader, named by TaskCallback's loader factory role: only the
 * constructor it calls.
 */
public class WrappedLoader implements Loader {
    public WrappedLoader(ArrayPool opener) {
    }
}
