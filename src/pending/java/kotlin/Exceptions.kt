package kotlin

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Adds [exception] as suppressed to this throwable through the platform implementation,
 * unless both are the same instance.
 */
internal fun Throwable.a(exception: Throwable) {
    // Comparing by identity first keeps a throwable from being added as suppressed to itself,
    // which the platform rejects.
    if (this !== exception) {
        kotlin.internal.a.a(this, exception)
    }
}

/**
 * Returns the printed stack trace of this exception.
 */
public fun Exception.b(): String = StringWriter().also {
    val printWriter = PrintWriter(it)
    printStackTrace(printWriter)
    // Flushing before the writer is read makes sure all printed frames reach the buffer.
    printWriter.flush()
}.toString()
