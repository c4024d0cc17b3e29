/*
 * Sets up process-wide singletons before any screen runs. It opens the "AppConfig" shared
 * preferences, starts the database, loads user settings and saved devices, and fills the Bluetooth
 * manager's maps and adapter. It also gives the toast and sound helpers a context and creates
 * notification channels on Android 8 and later. The static instance is assigned in onCreate and
 * read through getInstance.
 */
package com.tordadex.findn;

import app.media.AlertSoundPlayer;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.callback.BleManager;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.AppDatabase;

import state.BleSubjects;

import toast.MessageToaster;
import app.helper.SpUtils;

import app.di.AppComponent;

import app.notify.NotificationChannels;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public class MyApp extends Application {
    public AppComponent appComponent;
    public static volatile MyApp instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        // Shared preferences
        SpUtils spUtils = SpUtils.getInstance();
        // Mode 0 is private, and the editor must exist before any setter calls put.
        spUtils.editor = (spUtils.sharedPreferences = getSharedPreferences("AppConfig", 0)).edit();
        // The database must be open before initDeviceFromDb queries it.
        AppDatabase.initDataBase(this);
        // initValue creates the device maps and reads prefs, so it must follow the SpUtils setup
        // and come before initDeviceFromDb, which fills deviceMap.
        AppConfig.getInstance().initValue();
        AppConfig.getInstance().initDeviceFromDb();
        // Bluetooth state
        BleManager bleManager = BleManager.getInstance();
        bleManager.subjects = new BleSubjects(this);
        // gatts is a ConcurrentHashMap, so AppConfig.logOut can iterate it while disconnecting
        // without a ConcurrentModificationException.
        bleManager.gatts = new ConcurrentHashMap<>();
        bleManager.deviceNames = new ConcurrentHashMap<>();
        bleManager.devices = new ConcurrentHashMap<>();
        new HashSet<>();
        bleManager.cachedValues = new HashMap<>();
        bleManager.pendingDevices = new HashMap<>();
        // Lets the BLE code ask AppConfig whether an identifier belongs to the user's saved
        // devices.
        bleManager.isUserDevice = AppConfig.getInstance()::isUserDevice;
        bleManager.bluetoothAdapter = (bleManager.bluetoothManager = (BluetoothManager) getSystemService("bluetooth")).getAdapter();
        new Handler(Looper.getMainLooper());
        MessageToaster.context = this;
        // Notification channels exist from Android O on
        if (Build.VERSION.SDK_INT >= 26) {
            // Creates two channels with ids "chat" and "other".
            NotificationChannels.createNotificationChannel(this, "chat", "\u65b0\u6d88\u606f\u901a\u77e5");
            NotificationChannels.createNotificationChannel(this, "other", "\u5176\u4ed6\u901a\u77e5");
        }
        AlertSoundPlayer.context = this;
        (AlertSoundPlayer.mediaPlayer = new MediaPlayer()).setWakeMode(this, 1);
    }

    /**
     * Double-checked locking on the volatile field, which normally returns the instance assigned
     * in onCreate.
     */
    public static MyApp getInstance() {
        if (instance == null) {
            synchronized (MyApp.class) {
                if (instance == null) {
                    instance = new MyApp();
                }
            }
        }
        return instance;
    }
}
