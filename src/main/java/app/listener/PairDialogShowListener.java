/*
 * Runs when the pairing dialog appears. It closes the scanning dialog if that is still showing and
 * resets the dialog's three views to the idle state: the connect label visible, the connecting
 * label and progress bar hidden. ScanResultClickListener sets the opposite visibilities on the
 * views it is given. Each new showing therefore starts from the idle state.
 */
package app.listener;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordadex.findn.ui.activity.ControlActivity;

public final class PairDialogShowListener implements DialogInterface.OnShowListener
{

    public final ControlActivity activity;

    public final TextView connectView;

    public final TextView connectingView;

    public final ProgressBar progressBar;

    public PairDialogShowListener(ControlActivity controlActivity, TextView connectView, TextView connectingView, ProgressBar progressBar) {
        this.activity = controlActivity;
        this.connectView = connectView;
        this.connectingView = connectingView;
        this.progressBar = progressBar;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The scanning dialog must already exist, because isShowing is called on it without a null
        // check.
        if (this.activity.scanningDialog.isShowing()) {
            this.activity.scanningDialog.dismiss();
        }
        this.connectView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps these views' space in the layout, so the dialog does not resize when
        // they are shown.
        this.connectingView.setVisibility(View.INVISIBLE);
        this.progressBar.setVisibility(View.INVISIBLE);
    }
}
