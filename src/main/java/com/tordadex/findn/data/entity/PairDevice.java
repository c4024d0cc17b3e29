/*
 * Bundles a BluetoothDevice with an int rssi, two byte arrays and a bind flag. All of them are
 * fixed by one constructor and can be changed through setters, and the class does no work beyond
 * storing and returning them.
 */
package com.tordadex.findn.data.entity;

import android.bluetooth.BluetoothDevice;

public class PairDevice {

    private BluetoothDevice bluetoothDevice;
    private int rssi;
    /**
     * Both arrays are stored and returned by reference, not copied. Changes the caller makes to an
     * array after passing it in show up through the getters.
     */
    private byte[] proValue;
    private byte[] snValue;
    private boolean bindState;

    /**
     * Every value must be supplied at once, because there is no empty constructor. A null device
     * or null arrays are accepted without a check.
     */
    public PairDevice(BluetoothDevice bluetoothDevice, int rssi, byte[] proValue, byte[] snValue, boolean bindState) {
        this.bluetoothDevice = bluetoothDevice;
        this.rssi = rssi;
        this.proValue = proValue;
        this.snValue = snValue;
        this.bindState = bindState;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public byte[] getProValue() {
        return proValue;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getSnValue() {
        return snValue;
    }

    public boolean isBindState() {
        return bindState;
    }

    public void setBindState(boolean bindState) {
        this.bindState = bindState;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public void setProValue(byte[] proValue) {
        this.proValue = proValue;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setSnValue(byte[] snValue) {
        this.snValue = snValue;
    }

}
