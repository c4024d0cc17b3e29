package transaction;

/**
 * Stand-in for a Play services transaction code, read by RoutingCallback's binder-call role: only
 * the field it reads.
 */
public final class TransactionCodes {
    public static int code;
}
