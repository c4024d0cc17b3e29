/*
 * Handles clicks that either do nothing (action 0) or dismiss the dialog held in
 * ActiveDialogs.current (any other action).
 */
package app.listener;

import android.view.View;

import dialog.ActiveDialogs;

import com.tordadex.findn.ui.activity.GoogleMapActivity;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final int action;

    public DialogDismissClickListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int i = GoogleMapActivity.DEFAULT_INT;
                return;
            default:
                ActiveDialogs.current.dismiss();
        }
    }
}
