package kotlin.coroutines.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Returns the intercepted continuation when this is a [ContinuationImpl], otherwise this continuation.
 */
public fun <T> Continuation<T>.a(): Continuation<Any?> {
    var result: Continuation<Any?>? = null
    (this as? ContinuationImpl)?.let { result = it.intercepted() }
    // Without a ContinuationImpl there is nothing to intercept, so the same continuation is
    // returned unchanged.
    return result ?: this as Continuation<Any?>
}
