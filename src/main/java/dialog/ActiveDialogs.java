package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.listener.DialogDismissClickListener;

/**
 * The app's one message dialog: a text and an OK button, shown over the current screen. Screens
 * that can show it dismiss it in onDestroy through current.
 */
public final class ActiveDialogs {

    /** The message dialog last shown, or null. Only touched on the main thread. */
    public static Dialog current;

    private ActiveDialogs() {
    }

    /** Shows the message, closing the one still showing; OK closes it. */
    public static void show(Context context, String message) {
        // Only one message dialog shows at a time, and current always points at the newest one.
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 24 dp in pixels. At density 2.0 that is 48 px on the sides and top, and 24 px at the
        // bottom.
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding / 2);
        TextView messageText = new TextView(context);
        messageText.setText(message);
        layout.addView(messageText);
        Button okButton = new Button(context);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(new DialogDismissClickListener(1));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;
        layout.addView(okButton, params);
        // The context must be an activity with an AppCompat theme. An application context cannot
        // show this dialog.
        current = new AlertDialog.Builder(context).setView(layout).create();
        current.show();
    }
}
