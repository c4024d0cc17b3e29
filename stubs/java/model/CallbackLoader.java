package model;

import camera.Holder;

/**
 * Stand-in for Glide's UriLoader, named by the loader factory roles of TaskCallback and
 * ServiceWrapper: only the constructor they call.
 */
public class CallbackLoader implements Loader {
    public CallbackLoader(Holder factory) {
    }
}
