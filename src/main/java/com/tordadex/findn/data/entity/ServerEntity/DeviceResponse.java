/*
 * Carries the state of one device as a single record: its location, lost status and times, naming
 * and category, a token, a volume and four more boolean flags. It is built in one call to an
 * eighteen-argument constructor, changed field by field through setters, and can be serialized or
 * printed whole. Times, version, volume and map type are kept as plain strings and never parsed,
 * so their format is whatever the caller put in.
 */
package com.tordadex.findn.data.entity.ServerEntity;

import java.io.Serializable;

/**
 * Java serialization uses the default computed serial version here. Adding, removing or retyping a
 * field changes that version, and bytes written with the earlier layout will no longer read back.
 */
public class DeviceResponse implements Serializable {

    private String identifier;
    /**
     * Latitude and longitude are plain doubles with no range check, so a value such as 200.0 is
     * stored exactly as given.
     */
    private double latitude;
    private double longitude;
    private String mapType;
    private String devVersion;
    private boolean lost;
    /**
     * lostTime, lastTime and activatedTime are opaque strings that nothing here compares or
     * parses. Any ordering or age check has to parse them first.
     */
    private String lostTime;
    private String lastTime;
    private String deviceName;
    private String deviceType;
    private String deviceCategory;
    /**
     * deviceToken is kept as a plain field and included by toString.
     */
    private String deviceToken;
    /**
     * Volume is held as a String, not a number, so any arithmetic on it needs a parse first, and
     * Integer.parseInt throws on non-numeric text.
     */
    private String deviceVolume;
    private boolean outOfRangeAlerts;
    private boolean findYourPhone;
    private boolean report;
    private boolean oldAppSpot;
    private String activatedTime;

    /**
     * Arguments are positional and many share a type, so swapping two strings or two booleans
     * still compiles; for example, report is the 16th argument and oldAppSpot the 17th. This is
     * the only constructor, so every instance starts from all eighteen values.
     */
    public DeviceResponse(String identifier, double latitude, double longitude, String mapType, String devVersion, boolean lost, String lostTime, String lastTime, String deviceName, String deviceType, String deviceCategory, String deviceToken, String deviceVolume, boolean outOfRangeAlerts, boolean findYourPhone, boolean report, boolean oldAppSpot, String activatedTime) {
        this.identifier = identifier;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mapType = mapType;
        this.devVersion = devVersion;
        this.lost = lost;
        this.lostTime = lostTime;
        this.lastTime = lastTime;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.deviceCategory = deviceCategory;
        this.deviceToken = deviceToken;
        this.deviceVolume = deviceVolume;
        this.outOfRangeAlerts = outOfRangeAlerts;
        this.findYourPhone = findYourPhone;
        this.report = report;
        this.oldAppSpot = oldAppSpot;
        this.activatedTime = activatedTime;
    }

    public String getActivatedTime() {
        return activatedTime;
    }

    public String getDevVersion() {
        return devVersion;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceVolume() {
        return deviceVolume;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getLastTime() {
        return lastTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLostTime() {
        return lostTime;
    }

    public String getMapType() {
        return mapType;
    }

    public boolean isFindYourPhone() {
        return findYourPhone;
    }

    public boolean isLost() {
        return lost;
    }

    public boolean isOldAppSpot() {
        return oldAppSpot;
    }

    public boolean isOutOfRangeAlerts() {
        return outOfRangeAlerts;
    }

    public boolean isReport() {
        return report;
    }

    public void setActivatedTime(String activatedTime) {
        this.activatedTime = activatedTime;
    }

    public void setDevVersion(String devVersion) {
        this.devVersion = devVersion;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVolume(String deviceVolume) {
        this.deviceVolume = deviceVolume;
    }

    public void setFindYourPhone(boolean findYourPhone) {
        this.findYourPhone = findYourPhone;
    }

    /**
     * The identifier can be reassigned after construction, and nothing here ties it to the other
     * fields.
     */
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Setting lost does not touch lostTime, so clearing the flag leaves the earlier time string in
     * place.
     */
    public void setLost(boolean lost) {
        this.lost = lost;
    }

    public void setLostTime(String lostTime) {
        this.lostTime = lostTime;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public void setOldAppSpot(boolean oldAppSpot) {
        this.oldAppSpot = oldAppSpot;
    }

    public void setOutOfRangeAlerts(boolean outOfRangeAlerts) {
        this.outOfRangeAlerts = outOfRangeAlerts;
    }

    public void setReport(boolean report) {
        this.report = report;
    }

    @Override
    public String toString() {
        // Includes deviceToken and the coordinates, so logging this object exposes them. Null
        // strings print as the text null, and doubles print in Java's default form.
        return "DeviceResponse{" +
                "identifier='" + identifier + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", mapType='" + mapType + '\'' +
                ", devVersion='" + devVersion + '\'' +
                ", lost=" + lost +
                ", lostTime='" + lostTime + '\'' +
                ", lastTime='" + lastTime + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", deviceCategory='" + deviceCategory + '\'' +
                ", deviceToken='" + deviceToken + '\'' +
                ", deviceVolume='" + deviceVolume + '\'' +
                ", outOfRangeAlerts=" + outOfRangeAlerts +
                ", findYourPhone=" + findYourPhone +
                ", report=" + report +
                ", oldAppSpot=" + oldAppSpot +
                ", activatedTime='" + activatedTime + '\'' +
                '}';
    }
}
