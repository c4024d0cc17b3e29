package widget;

import menu.Payload;
import menu.Token;

/**
 * Stand-in for AppCompat's MenuItemHoverListener, named by RoutingCallback's menu-hover role: only
 * the members that role overrides.
 */
public interface Tagged {
    void onPostCompleted(Token token, Payload payload);

    void cancelPending(Token token, Payload payload);
}
