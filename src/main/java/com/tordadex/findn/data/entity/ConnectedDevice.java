/*
 * Groups one device's BluetoothGatt handle, its identifier and ten characteristic references so
 * other code can reach them all through one object. Every method is a plain getter or setter.
 * Nothing here discovers, reads, writes or checks a characteristic, so whoever fills the object
 * decides what each slot holds and when.
 */
package com.tordadex.findn.data.entity;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public class ConnectedDevice {

    /**
     * Stays null until setGatt is called, because neither constructor sets it.
     */
    private BluetoothGatt gatt;
    private String identifier;

    /**
     * Each characteristic slot starts null and is filled only by its own setter. A getter called
     * before that returns null, so callers must check before they use the result.
     */
    private BluetoothGattCharacteristic renameCh;
    private BluetoothGattCharacteristic autCh;
    private BluetoothGattCharacteristic keyNotifyCh;
    private BluetoothGattCharacteristic batteryCh;
    private BluetoothGattCharacteristic deviceSetCh;
    private BluetoothGattCharacteristic findMyCh;
    private BluetoothGattCharacteristic findMyVerCh;
    private BluetoothGattCharacteristic immediateCh;

    /**
     * Filled independently of the other slots, so having one characteristic set says nothing about
     * whether versionCh or bindCh are.
     */
    private BluetoothGattCharacteristic versionCh;

    private BluetoothGattCharacteristic bindCh;


    /**
     * Sets only the identifier; the gatt and all ten characteristic slots stay null.
     */
    public ConnectedDevice(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Leaves every field null, the identifier included, until setters run.
     */
    public ConnectedDevice() {
    }

    public BluetoothGattCharacteristic getAutCh() {
        return autCh;
    }

    public BluetoothGattCharacteristic getBatteryCh() {
        return batteryCh;
    }

    public BluetoothGattCharacteristic getBindCh() {
        return bindCh;
    }

    public BluetoothGattCharacteristic getDeviceSetCh() {
        return deviceSetCh;
    }

    public BluetoothGattCharacteristic getFindMyCh() {
        return findMyCh;
    }

    public BluetoothGattCharacteristic getFindMyVerCh() {
        return findMyVerCh;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public String getIdentifier() {
        return identifier;
    }

    public BluetoothGattCharacteristic getImmediateCh() {
        return immediateCh;
    }

    public BluetoothGattCharacteristic getKeyNotifyCh() {
        return keyNotifyCh;
    }

    public BluetoothGattCharacteristic getRenameCh() {
        return renameCh;
    }

    public BluetoothGattCharacteristic getVersionCh() {
        return versionCh;
    }

    public void setAutCh(BluetoothGattCharacteristic autCh) {
        this.autCh = autCh;
    }

    public void setBatteryCh(BluetoothGattCharacteristic batteryCh) {
        this.batteryCh = batteryCh;
    }

    public void setBindCh(BluetoothGattCharacteristic bindCh) {
        this.bindCh = bindCh;
    }

    public void setDeviceSetCh(BluetoothGattCharacteristic deviceSetCh) {
        this.deviceSetCh = deviceSetCh;
    }

    public void setFindMyCh(BluetoothGattCharacteristic findMyCh) {
        this.findMyCh = findMyCh;
    }

    public void setFindMyVerCh(BluetoothGattCharacteristic findMyVerCh) {
        this.findMyVerCh = findMyVerCh;
    }

    /**
     * Replacing the gatt does not clear the characteristic slots. References taken from an earlier
     * gatt stay in place until each setter is called again.
     */
    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    /**
     * The identifier can change after construction, and no check keeps it in step with the stored
     * gatt.
     */
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setImmediateCh(BluetoothGattCharacteristic immediateCh) {
        this.immediateCh = immediateCh;
    }

    public void setKeyNotifyCh(BluetoothGattCharacteristic keyNotifyCh) {
        this.keyNotifyCh = keyNotifyCh;
    }

    public void setRenameCh(BluetoothGattCharacteristic renameCh) {
        this.renameCh = renameCh;
    }

    public void setVersionCh(BluetoothGattCharacteristic versionCh) {
        this.versionCh = versionCh;
    }
}
