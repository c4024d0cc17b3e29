package X;

/**
 * Stand-in for concurrent-futures' CallbackToFutureAdapter.Completer, named by CallbackAdapter's
 * future-completer role.
 */
public class i {
}
