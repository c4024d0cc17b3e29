/*
 * Unchecked exception that carries a message and its cause.
 */
package app.dispatch;

public final class ProcessingException extends RuntimeException {
    public ProcessingException(String str, Throwable th) {
        super(str, th);
    }
}
