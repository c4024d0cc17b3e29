package E1;

import X.i;

/**
 * Stand-in for concurrent-futures' CallbackToFutureAdapter.Resolver under the name CallbackAdapter's
 * future-completer role overrides (attachCompleter in the served interface).
 */
public interface a_2 {
    Object L(i completer);
}
