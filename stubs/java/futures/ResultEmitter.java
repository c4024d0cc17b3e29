package futures;

/**
 * Stand-in for AndroidX's CallbackToFutureAdapter.Completer, called by RoutingCallback's future
 * role: only the members it calls.
 */
public class ResultEmitter {
    public void emit(Object value) {
    }

    public void fail(Throwable t) {
    }
}
