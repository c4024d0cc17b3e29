/*
 * Holds the process-wide user session and device registry, backed by shared preferences and the
 * device database. initValue must run first: it creates the device and lost-device maps, binds
 * SpUtils, and loads the first-open flag and the user's name, email, token and login type. Each
 * setter updates the in-memory User and persists the same value under a matching key. Device
 * lookups join BleManager's address-to-name map with deviceMap, which is keyed by identifier.
 */
package com.tordadex.findn.data;

import com.tordadex.findn.data.entity.SpotDevice;
import com.tordadex.findn.data.entity.User;

import app.callback.BleManager;

import app.helper.SpUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppConfig {
    private static volatile AppConfig appConfig;
    private boolean isFirstOpenApp = true;
    private boolean isGetDevice = false;
    private boolean isFromDevice = false;
    private static SpUtils spUtils;
    private static Map<String, SpotDevice> deviceMap;
    private static Map<String, Long> lostDevice;
    private User user;

    /**
     * Double-checked lazy singleton, where the volatile field stops other threads from seeing a
     * half-built instance.
     */
    public static AppConfig getInstance() {
        if (appConfig == null) {
            synchronized (AppConfig.class) {
                if (appConfig == null) {
                    appConfig = new AppConfig();
                }
            }
        }
        return appConfig;
    }

    public void initValue() {
        deviceMap = new HashMap();
        lostDevice = new HashMap();
        spUtils = SpUtils.getInstance();
        // spUtils.get takes the default first and the key second, so on a fresh install firstOpen
        // reads true and every user field reads empty.
        this.isFirstOpenApp = ((Boolean) spUtils.get(true, "firstOpen")).booleanValue();
        this.user = new User((String) spUtils.get("", "name"), (String) spUtils.get("", "email"), (String) spUtils.get("", "token"), (String) spUtils.get("", "loginType"));
    }

    /**
     * Each setter persists at once, in the order token, name, email, then login type.
     */
    public void login(String name, String email, String token, String loginType) {
        setToken(token);
        setName(name);
        setEmail(email);
        setLoginType(loginType);
    }

    /**
     * Clears the session, but loginType resets to "email" rather than empty, and lostDevice and
     * the first-open flag are left unchanged.
     */
    public void logOut() {
        setName("");
        setEmail("");
        setToken("");
        setLoginType("email");
        this.isGetDevice = false;
        deviceMap.clear();
        // Disconnect every known connection, then reset the manager
        BleManager bleManager = BleManager.getInstance();
        // Because gatts is a ConcurrentHashMap, disconnecting while walking its keys does not
        // throw ConcurrentModificationException.
        for (Iterator<String> iterator = bleManager.gatts.keySet().iterator(); iterator.hasNext();) {
            String address = iterator.next();
            bleManager.disconnectByAddress(address);
        }
        // Resets the manager only after every known address has been disconnected.
        bleManager.reset();
    }

    public boolean isFirstOpenApp() {
        return this.isFirstOpenApp;
    }

    public void initDeviceFromDb() {
        // Entries are keyed by identifier, so if two rows share one, the later row in the list
        // wins.
        List<SpotDevice> deviceList = AppDatabase.getInstance().deviceDao().getDeviceList();
        for (SpotDevice spotDevice : deviceList) {
            deviceMap.put(spotDevice.getIdentifier(), spotDevice);
        }
    }

    public Map<String, SpotDevice> getDeviceMap() {
        return deviceMap;
    }

    public void setDeviceMap(Map<String, SpotDevice> map) {
        // Replaces the shared static map outright, and all later lookups use the new map.
        deviceMap = map;
    }

    public Map<String, Long> getLostDevice() {
        return lostDevice;
    }

    public User getUser() {
        return this.user;
    }

    public boolean isGetDevice() {
        return this.isGetDevice;
    }

    public void setGetDevice(boolean getDevice) {
        this.isGetDevice = getDevice;
    }

    public boolean isFromDevice() {
        return this.isFromDevice;
    }

    public void setFromDevice(boolean fromDevice) {
        this.isFromDevice = fromDevice;
    }

    public void setFirstOpenApp(boolean firstOpenApp) {
        this.isFirstOpenApp = firstOpenApp;
        spUtils.put(Boolean.valueOf(firstOpenApp), "firstOpen");
    }

    public void setEmail(String email) {
        this.user.setEmail(email);
        spUtils.put(email, "email");
    }

    public void setName(String name) {
        this.user.setName(name);
        spUtils.put(name, "name");
    }

    public void setToken(String token) {
        this.user.setToken(token);
        spUtils.put(token, "token");
    }

    public void setLoginType(String loginType) {
        this.user.setLoginType(loginType);
        spUtils.put(loginType, "loginType");
    }

    public boolean isUserDeviceMac(String address) {
        if (BleManager.getInstance().deviceNames.containsKey(address)) {
            // For example, if deviceNames maps "AA:BB" to "X1" and deviceMap has the key "X1",
            // this returns true, while an address missing from deviceNames returns false.
            return getInstance().isUserDevice(BleManager.getInstance().deviceNames.get(address));
        }
        return false;
    }

    public boolean isUserDevice(String identifier) {
        return deviceMap.containsKey(identifier);
    }

    public SpotDevice getUserDevice(String address) {
        if (isUserDeviceMac(address)) {
            // Returns null when the address has no known name or that name is not a saved device.
            return deviceMap.get(BleManager.getInstance().deviceNames.get(address));
        }
        return null;
    }
}
