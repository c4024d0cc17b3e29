/*
 * Abstract checked exception base that never builds traces of its own and offers a shared empty
 * stack-trace array.
 */
package app.barcode;

public abstract class ReaderException extends Exception {
    public static final boolean IS_TEST_RUN = System.getProperty("surefire.test.class.path") != null;
    /**
     * Zero-length array that subclasses pass to setStackTrace on shared instances.
     */
    public static final StackTraceElement[] NO_STACK_TRACE = new StackTraceElement[0];

    // Stack traces are never captured
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
