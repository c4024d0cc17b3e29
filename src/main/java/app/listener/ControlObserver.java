/*
 * Reacts on the control screen to values pushed from BleManager, the device store or request
 * results, with the type choosing one of eight reactions. The branches refresh the list shown by
 * deviceAdapter, look up info for a scanned device and send a new connection to PairActivity or
 * disconnect it. Others react to response statuses, handle find-phone and finding signals in a
 * device's state bytes, clear lost status for listed devices and raise out-of-range alerts. Each
 * branch casts obj to the type it expects. Registering an instance on a source of another value
 * type throws ClassCastException on the first change.
 */
package app.listener;

import android.app.Dialog;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Handler;

import androidx.lifecycle.Observer;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.entity.SpotDevice;
import com.tordadex.findn.data.http.HttpManager;
import com.tordadex.findn.data.http.IHttpManager;
import com.tordadex.findn.data.http.ResponseStatus;
import com.tordadex.findn.ui.activity.ControlActivity;
import com.tordadex.findn.ui.activity.EmailLoginActivity;
import com.tordadex.findn.ui.activity.PairActivity;

import adapters.DeviceAdapter;
import auth.BearerHeaders;
import app.callback.BleManager;
import api.ApiClient;
import app.codec.HexCodec;
import dialog.ActiveDialogs;
import app.login.DeferredRunnable;
import app.media.AlertSoundPlayer;
import app.request.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

public final class ControlObserver implements Observer {

    public final int type;

    public final ControlActivity activity;

    public ControlObserver(ControlActivity controlActivity, int type) {
        this.type = type;
        this.activity = controlActivity;
    }


    @Override
    public final void onChanged(Object obj) {
        ControlActivity controlActivity = this.activity;
        switch (this.type) {
            case 0: {
                String str = (String) obj;
                // Any string change only redraws the adapter's current devices. The value itself
                // is not read.
                controlActivity.deviceAdapter.notifyDataSetChanged();
                return;
            }

            case 1: {
                Boolean bool = (Boolean) obj;
                int i = ControlActivity.DEFAULT_INDEX;
                controlActivity.getClass();
                // Only true rebuilds the list, as a new ArrayList copied from the device map's
                // values, and hides the loading indicator. False does nothing, and a null value
                // throws on booleanValue.
                if (bool.booleanValue()) {
                    controlActivity.deviceList = new ArrayList<>(AppConfig.getInstance().getDeviceMap().values());
                    DeviceAdapter adapter = controlActivity.deviceAdapter;
                    adapter.devices = controlActivity.deviceList;
                    adapter.notifyDataSetChanged();
                    ApiClient.hideLoading();
                    return;
                }
                return;
            }

            case 2: {
                ScanResult scanResult = (ScanResult) obj;
                Dialog dialog = controlActivity.scanningDialog;
                // Results are looked up only while the scanning dialog exists and is showing. A
                // null result, or one that arrives after the dialog closes, is dropped.
                if (dialog != null && dialog.isShowing() && scanResult != null) {
                    // Bytes 8 to 15 of the raw scan record, eight bytes, are passed to
                    // HexCodec.encode to form the id. A record shorter than 16 bytes is padded
                    // with zeros by copyOfRange, and one shorter than 8 bytes throws.
                    String deviceId = HexCodec.encode(Arrays.copyOfRange(scanResult.getScanRecord().getBytes(), 8, 16));
                    // The token is read from the stored user on each result. ResultCallback
                    // receives the scan result with code 28.
                    HttpManager.getInstance().getDeviceInfo("Bearer " + AppConfig.getInstance().getUser().getToken(), deviceId).enqueue(new ResultCallback(controlActivity, scanResult, 28, false));
                    return;
                }
                return;
            }

            case 3: {
                String address = (String) obj;
                int i = ControlActivity.DEFAULT_INDEX;
                controlActivity.getClass();
                // An empty address, or one already among the user's devices, is ignored.
                if (address.length() > 0 && !AppConfig.getInstance().isUserDeviceMac(address)) {
                    BleManager.getInstance().subjects.pairing().setValue("");
                    Dialog dialog = controlActivity.resultDialog;
                    // If the result dialog is open, it is closed and the address goes to
                    // PairActivity as the "address" extra. Otherwise the connection is dropped
                    // through disconnectByAddress. Either way, initialized ends false.
                    if (dialog != null && dialog.isShowing()) {
                        controlActivity.resultDialog.dismiss();
                        Intent intent = new Intent(controlActivity, PairActivity.class);
                        intent.putExtra("address", address);
                        controlActivity.startActivity(intent);
                    } else {
                        BleManager.getInstance().disconnectByAddress(address);
                    }
                    BleManager.getInstance().initialized = false;
                    return;
                }
                return;
            }

            case 4: {
                ResponseStatus responseStatus = (ResponseStatus) obj;
                int i = ControlActivity.DEFAULT_INDEX;
                controlActivity.getClass();
                // A null status returns here, because a switch on a null enum throws
                // NullPointerException.
                if (responseStatus == null) {
                    return;
                }
                switch (responseStatus) {
                    case DEVICE_BOUND:
                        // DEVICE_BOUND closes the result dialog if it is open, shows a message
                        // dialog built from a string resource and resets initialized.
                        if (controlActivity.resultDialog.isShowing()) {
                            controlActivity.resultDialog.dismiss();
                        }
                        ActiveDialogs.show(controlActivity, controlActivity.getString(2131886140));
                        BleManager.getInstance().initialized = false;
                        return;

                    case ACCESS_FAILED:
                        controlActivity.permissionDialog.show();
                        return;

                    case INVALID_TOKEN: {
                        // INVALID_TOKEN sends the user to EmailLoginActivity in a new task that
                        // clears the existing stack.
                        Intent intent = new Intent(controlActivity, EmailLoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        controlActivity.resultDialog.dismiss();
                        controlActivity.startActivity(intent);
                        return;
                    }

                    case TIME_OUT_DISCONNECT: {
                        // TIME_OUT_DISCONNECT also sets stateHolder to null after resetting
                        // initialized.
                        Dialog dialog = controlActivity.resultDialog;
                        if (dialog != null && dialog.isShowing()) {
                            controlActivity.resultDialog.dismiss();
                        }
                        ActiveDialogs.show(controlActivity, controlActivity.getString(2131886534));
                        BleManager.getInstance().initialized = false;
                        BleManager.getInstance().stateHolder.setValue(null);
                        return;
                    }

                    // Any other status has no effect here.
                    default:
                        return;
                }
            }

            case 5: {
                String mac = (String) obj;
                int i = ControlActivity.DEFAULT_INDEX;
                controlActivity.getClass();
                HashMap hashMap = BleManager.getInstance().pendingDevices;
                // Acts only for the user's own devices that have a pending state array in
                // BleManager.
                if (AppConfig.getInstance().isUserDeviceMac(mac) && hashMap.containsKey(mac)) {
                    byte[] state = (byte[]) hashMap.get(mac);
                    SpotDevice userDevice = AppConfig.getInstance().getUserDevice(mac);
                    // Find-phone triggers when byte 0 is 2, or when the array has at least five
                    // bytes and byte 4 is 3. For example, {2} and {0,0,0,0,3} both ring. An empty
                    // array throws at state[0].
                    if (userDevice != null && userDevice.isFindYourPhone() && (state[0] == 2 || (state.length >= 5 && state[4] == 3))) {
                        if (!controlActivity.findPhoneDialog.isShowing()) {
                            controlActivity.findPhoneDialog.show();
                        }
                        // The dialog is opened only if it is not already showing, but the sound
                        // starts every time this condition matches. The pending entry is then
                        // removed, and the finding check below still reads the local array.
                        AlertSoundPlayer.start("Standard");
                        hashMap.remove(mac);
                    }
                    // Finding ends when byte 0 is 1, or when byte 4 is 2 in an array of at least
                    // five bytes. The flag is cleared and the list rebuilt, so the adapter shows
                    // the change.
                    if (userDevice != null && userDevice.isFinding() && (state[0] == 1 || (state.length >= 5 && state[4] == 2))) {
                        AppConfig.getInstance().getUserDevice(mac).setFinding(false);
                        controlActivity.deviceList = new ArrayList<>(AppConfig.getInstance().getDeviceMap().values());
                        DeviceAdapter adapter = controlActivity.deviceAdapter;
                        adapter.devices = controlActivity.deviceList;
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            }

            case 6: {
                Set<String> set = (Set) obj;
                int i = ControlActivity.DEFAULT_INDEX;
                controlActivity.getClass();
                // The list field is refreshed at once. A DeferredRunnable with code 3 is posted to
                // run 500 ms later on the current thread's looper.
                controlActivity.deviceList = new ArrayList<>(AppConfig.getInstance().getDeviceMap().values());
                new Handler().postDelayed(new DeferredRunnable(controlActivity, 3), 500L);
                for (String mac : set) {
                    if (AppConfig.getInstance().isUserDeviceMac(mac)) {
                        // findKeyByValue maps the current out-of-range value back to a key. If
                        // that key equals this MAC, the out-of-range dialog is closed, the sound
                        // stopped and the value cleared.
                        if (BleManager.getInstance().findKeyByValue(BleManager.getInstance().subjects.outOfRange().getValue()) != null && mac.equals(BleManager.getInstance().findKeyByValue(BleManager.getInstance().subjects.outOfRange().getValue()))) {
                            if (controlActivity.deviceInfoDialog.isShowing()) {
                                controlActivity.deviceInfoDialog.dismiss();
                            }
                            AlertSoundPlayer.stop();
                            BleManager.getInstance().subjects.outOfRange().setValue("");
                        }
                        // A device flagged as lost gets its lost status set to "0" on the server,
                        // using its identifier. ResultCallback receives the MAC with code 27.
                        if (AppConfig.getInstance().getUserDevice(mac).isLost()) {
                            IHttpManager httpManager = HttpManager.getInstance();
                            StringBuilder header = new StringBuilder("Bearer ");
                            httpManager.updateLostStatus(BearerHeaders.getAuthHeader(header), AppConfig.getInstance().getUserDevice(mac).getIdentifier(), "0").enqueue(new ResultCallback(controlActivity, mac, 27, false));
                        }
                    }
                }
                return;
            }

            default: {
                String mac = (String) obj;
                int i = ControlActivity.DEFAULT_INDEX;
                controlActivity.getClass();
                // An alert needs a non-empty MAC that isUserDevice accepts and whose device has
                // out-of-range alerts on. The device map must hold the MAC, or get returns null
                // and the call throws.
                if (mac.length() > 0 && AppConfig.getInstance().isUserDevice(mac) && AppConfig.getInstance().getDeviceMap().get(mac).isOutOfRangeAlerts()) {
                    AlertSoundPlayer.start("Tone");
                    // An open device-info dialog is closed before showDeviceInfoDialog is called
                    // for this MAC.
                    Dialog dialog = controlActivity.deviceInfoDialog;
                    if (dialog != null && dialog.isShowing()) {
                        controlActivity.deviceInfoDialog.dismiss();
                    }
                    controlActivity.showDeviceInfoDialog(mac);
                    return;
                }
                return;
            }
        }
    }
}
