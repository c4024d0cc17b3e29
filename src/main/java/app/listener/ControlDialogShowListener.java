/*
 * Prepares BleManager for a new scan whenever a control-screen dialog is shown. It clears the
 * pairing value to an empty string, marks the manager initialized and gives it a new
 * LocationPermissionHelper for this activity. It then calls refresh and clears the last scan
 * result.
 */
package app.listener;

import android.content.DialogInterface;

import app.callback.BleManager;

import com.tordadex.findn.ui.activity.ControlActivity;

import permission.LocationPermissionHelper;

public final class ControlDialogShowListener implements DialogInterface.OnShowListener
{

    public final ControlActivity activity;

    public ControlDialogShowListener(ControlActivity controlActivity) {
        this.activity = controlActivity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = ControlActivity.DEFAULT_INDEX;
        ControlActivity controlActivity = this.activity;
        controlActivity.getClass();
        BleManager.getInstance().subjects.pairing().setValue("");
        BleManager.getInstance().initialized = true;
        BleManager instance = BleManager.getInstance();
        instance.bleStatus = new LocationPermissionHelper(controlActivity);
        instance.refresh();
        // Observers of scanResult receive null here. ControlObserver's scan-result branch returns
        // early when the result is null.
        BleManager.getInstance().subjects.scanResult.setValue(null);
    }
}
