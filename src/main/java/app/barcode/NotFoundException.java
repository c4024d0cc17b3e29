package app.barcode;

public final class NotFoundException extends ReaderException {
    /**
     * One shared instance is thrown every time, so a throw allocates nothing.
     */
    public static final NotFoundException INSTANCE = new NotFoundException();

    // Shared instance carries an empty stack trace
    static {
        INSTANCE.setStackTrace(ReaderException.NO_STACK_TRACE);
    }
}
