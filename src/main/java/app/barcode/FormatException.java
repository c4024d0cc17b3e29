/*
 * Checked exception for format problems, built with no argument, a message or a wrapped cause.
 */
package app.barcode;

public final class FormatException extends Exception {
    public FormatException() {
    }

    public FormatException(String str) {
        super(str);
    }

    public FormatException(Throwable th) {
        super(th);
    }
}
