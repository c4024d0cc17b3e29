package menu;

/**
 * Stand-in for the MenuItem that AppCompat's MenuItemHoverListener receives, named by
 * RoutingCallback's menu-hover role: a type only.
 */
public class Payload {
}
