/*
 * Handles a tap on a scanned device in the pairing dialog. It stores the device as BleManager's
 * static pairDevice, asks BleManager to schedule a connection to it and switches the dialog's
 * views to the connecting state. The static field holds only one device, so a later tap replaces
 * an earlier choice.
 */
package app.listener;

import android.bluetooth.le.ScanResult;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.callback.BleManager;

import com.tordadex.findn.data.entity.PairDevice;
import com.tordadex.findn.ui.activity.ControlActivity;

import java.util.Arrays;

public final class ScanResultClickListener implements View.OnClickListener
{

    public final ProgressBar progressBar;

    public final ScanResult scanResult;

    public final TextView connectView;

    public final TextView connectingView;

    public ScanResultClickListener(ScanResult scanResult, TextView connectView, TextView connectingView, ProgressBar progressBar) {
        this.scanResult = scanResult;
        this.connectView = connectView;
        this.connectingView = connectingView;
        this.progressBar = progressBar;
    }


    @Override
    public final void onClick(View view) {
        int i = ControlActivity.DEFAULT_INDEX;
        byte[] bytes = this.scanResult.getScanRecord().getBytes();
        // The id bytes are bytes 8 to 15 of the raw scan record, the same slice ControlObserver
        // encodes to look up the device. The other arguments are the device, its RSSI, a new
        // 16-byte array and false.
        BleManager.pairDevice = new PairDevice(this.scanResult.getDevice(), this.scanResult.getRssi(), Arrays.copyOfRange(bytes, 8, 16), new byte[16], false);
        BleManager.getInstance().scheduleConnect(this.scanResult.getDevice());
        // Hides the connect label and shows the connecting label and spinner.
        // PairDialogShowListener reverses this the next time the dialog is shown.
        this.connectView.setVisibility(View.INVISIBLE);
        this.connectingView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
    }
}
