package menu;

/**
 * Stand-in for the delayed hover Runnable of AppCompat's CascadingMenuPopup, built by
 * RoutingCallback's menu-hover role: only the constructor it calls.
 */
public class Posting implements Runnable {
    public Posting(Object owner, Entry entry, Payload payload, Token token) {
    }

    @Override
    public void run() {
    }
}
