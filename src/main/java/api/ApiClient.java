package api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * The app's one loading dialog, shown while a request is on its way and hidden by the request's
 * callback, plus the JSON parse the callbacks use on raw reply bodies.
 */
public final class ApiClient {

    /** The dialog now showing, or null. Only touched on the main thread. */
    private static Dialog loadingDialog;

    private ApiClient() {
    }

    /**
     * Shows a non-cancelable progress dialog with the given text over the given screen, replacing
     * one still showing.
     */
    public static void showLoading(Context context, int messageResId) {
        // Hiding first keeps one tracked dialog; without it the old one would stay up with no
        // reference left to dismiss it.
        hideLoading();
        // A finishing screen gets no dialog; the previous one is still hidden.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 24 dp in pixels, e.g. density 2.0 gives 48 px.
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView messageText = new TextView(context);
        messageText.setText(messageResId);
        messageText.setPadding(padding, 0, 0, 0);
        layout.addView(messageText);
        Dialog dialog = new AlertDialog.Builder(context).setView(layout).setCancelable(false).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        loadingDialog = dialog;
    }

    /**
     * Dismisses the loading dialog if one is showing. Safe to call twice and after its screen has
     * gone.
     */
    public static void hideLoading() {
        // The field is cleared before dismissing, so a second call finds null and does nothing.
        Dialog dialog = loadingDialog;
        loadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The screen's window is already gone; nothing is left to dismiss.
            }
        }
    }

    /** Parses a reply body such as {"code":0,"msg":"..."}. */
    public static JsonElement parse(String json) {
        // Malformed text makes Gson throw JsonSyntaxException, which is unchecked.
        return JsonParser.parseString(json);
    }
}
