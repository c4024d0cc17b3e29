package menu;

/**
 * Stand-in for AppCompat's MenuBuilder, named by RoutingCallback's menu-hover role: a type only.
 */
public class Token {
}
