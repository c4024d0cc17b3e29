package messages;

import toast.MessageToaster;

/**
 * Shows a server message as a toast when run; the callbacks post it with runOnUiThread. The kind
 * number only tells the call sites apart; every kind shows the message the same way.
 */
public final class MessageRunnable implements Runnable {

    public final String message;
    public final int kind;

    /**
     * The message is passed to MessageToaster unchanged; this class does no null or empty check.
     */
    public MessageRunnable(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MessageToaster.show(message);
    }
}
