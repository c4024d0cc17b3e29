/*
 * Responds to the dismissal of control-screen dialogs, with the type deciding the effect. Type 0
 * does nothing. Any other type resets BleManager's pairing value to an empty string however the
 * dialog closes, whether by button, back key or code.
 */
package app.listener;

import android.content.DialogInterface;

import app.callback.BleManager;

import com.tordadex.findn.ui.activity.ControlActivity;

public final class ControlDismissListener implements DialogInterface.OnDismissListener
{

    /**
     * No activity is held, because neither branch needs one.
     */
    public final int type;

    public ControlDismissListener(int type) {
        this.type = type;
    }


    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0: {
                int i = ControlActivity.DEFAULT_INDEX;
                return;
            }

            default: {
                int i = ControlActivity.DEFAULT_INDEX;
                BleManager.getInstance().subjects.pairing().setValue("");
                return;
            }
        }
    }
}
