package T3;

/**
 * Stand-in for Gson's JsonIOException in the two-argument form CallbackAdapter's object-constructor
 * role throws (the served class has no int argument).
 */
public class o_2 extends RuntimeException {
    public o_2(String message, int kind) {
        super(message);
    }
}
