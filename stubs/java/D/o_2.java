package D;

/**
 * Stand-in for the library object CallbackAdapter's kind-2 constructor keeps as its target (a dead
 * library role); nothing is read from it.
 */
public class o_2 {
}
