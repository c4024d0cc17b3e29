package app.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

import app.codec.HexCodec;
import state.BleSubjects;

/**
 * Handles every scan result: keeps the RSSI map, reconnects the user's tags and publishes the
 * other tags as pairing candidates.
 */
public final class BleScanCallback extends ScanCallback {
    public final BleManager manager;

    public BleScanCallback(BleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        // Every result is handled on the main thread, where the maps and subjects are touched.
        BleSubjects.onMain(() -> handle(result));
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        for (ScanResult result : results) {
            // Batched results go through the same path as single ones.
            onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        Log.w("BleManager", "scan failed, error " + errorCode);
        BleSubjects.onMain(() -> manager.subjects.getScanState().setValue(false));
    }

    private void handle(ScanResult result) {
        BluetoothDevice device = result.getDevice();
        String address = device.getAddress();
        // RSSI is kept for every result, tags or not.
        manager.cachedValues.put(address, result.getRssi());
        manager.subjects.getValues().setValue(manager.cachedValues);
        byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
        // Bytes 8 to 15 are the product value; a shorter record is no tag.
        if (record == null || record.length < 16) {
            return;
        }
        // The identifier pairing gives a tag: hex(product value) + hex(16-byte serial), the serial
        // being the zeros ScanResultClickListener creates.
        String identifier = HexCodec.encode(Arrays.copyOfRange(record, 8, 16)) + HexCodec.encode(new byte[16]);
        if (manager.isUserDevice.test(identifier)) {
            manager.deviceNames.put(address, identifier);
            // A connect is scheduled only when no gatt is open or pending for this MAC.
            if (!manager.gatts.containsKey(address)) {
                manager.scheduleConnect(device);
            }
            return;
        }
        // A repeat of the result last published is skipped, so one tag starts one lookup.
        ScanResult last = manager.subjects.scanResult.getValue();
        if (last == null || !last.getDevice().getAddress().equals(address)) {
            manager.subjects.scanResult.setValue(result);
        }
    }
}
