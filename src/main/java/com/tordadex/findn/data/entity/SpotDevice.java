/*
 * Holds one device's full state in memory. It has the same location, lost-status, naming, token,
 * volume and flag values that DeviceResponse carries, plus lastLocation, ringtone, isFinding,
 * deviceModel, softwareVersion, isBind, hasConnected and hasAlert. Instances are either built
 * empty and filled through setters or built in one call to a twenty-six-argument constructor.
 * Nothing is derived or validated, and every getter returns the last value stored. Unlike
 * DeviceResponse, the class neither implements Serializable nor overrides toString, so printing it
 * gives only the class name and hash.
 */
package com.tordadex.findn.data.entity;

public class SpotDevice {

    /**
     * After the empty constructor, every String is null, every boolean false, and the coordinates
     * and deviceModel are 0. A default latitude and longitude of 0.0 therefore cannot be told
     * apart from a real position at that point.
     */
    private String identifier;
    private double latitude;
    private double longitude;
    private String mapType;
    private String devVersion;
    private boolean lost;
    private String lostTime;
    private String lastTime;
    private String deviceName;
    private String deviceType;
    private String deviceCategory;
    private String deviceToken;
    private boolean report;
    private boolean oldAppSpot;
    private String activatedTime;
    /**
     * lastLocation is a string kept apart from latitude and longitude. Setting one does not update
     * the others, so they can disagree.
     */
    private String lastLocation;
    private String deviceVolume;
    /**
     * ringtone and deviceVolume are free text, and nothing here limits them to a fixed set of
     * values.
     */
    private String ringtone;
    private boolean outOfRangeAlerts;
    private boolean findYourPhone;

    /**
     * isFinding, deviceModel and softwareVersion have no counterpart in DeviceResponse, so code
     * moving values between the two classes must set them separately.
     */
    private boolean isFinding;
    private int deviceModel;
    /**
     * softwareVersion is separate from devVersion, and neither setter touches the other, so the
     * two strings can differ.
     */
    private String softwareVersion;

    /**
     * Because these field names begin with is or has, the accessors come out as isBind/setBind and
     * isHasConnected/setHasConnected. Code that finds properties by JavaBeans naming sees bind and
     * hasConnected, not isBind.
     */
    private boolean isBind;
    private boolean hasConnected;
    private boolean hasAlert;

    /**
     * Leaves every field at its Java default until setters run.
     */
    public SpotDevice() {
    }

    /**
     * Argument order differs from DeviceResponse. Here report and oldAppSpot are the 13th and 14th
     * arguments and deviceVolume the 17th; there they are the 16th, 17th and 13th. Copying an
     * argument list from one constructor to the other does not line up, and where same-typed
     * values trade places it still compiles.
     */
    public SpotDevice(String identifier, double latitude, double longitude, String mapType, String devVersion, boolean lost, String lostTime, String lastTime, String deviceName, String deviceType, String deviceCategory, String deviceToken, boolean report, boolean oldAppSpot, String activatedTime, String lastLocation, String deviceVolume, String ringtone, boolean outOfRangeAlerts, boolean findYourPhone, boolean isFinding, int deviceModel, String softwareVersion, boolean isBind, boolean hasConnected, boolean hasAlert) {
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
        this.report = report;
        this.oldAppSpot = oldAppSpot;
        this.activatedTime = activatedTime;
        this.lastLocation = lastLocation;
        this.deviceVolume = deviceVolume;
        this.ringtone = ringtone;
        this.outOfRangeAlerts = outOfRangeAlerts;
        this.findYourPhone = findYourPhone;
        this.isFinding = isFinding;
        this.deviceModel = deviceModel;
        this.softwareVersion = softwareVersion;
        this.isBind = isBind;
        this.hasConnected = hasConnected;
        this.hasAlert = hasAlert;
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

    public int getDeviceModel() {
        return deviceModel;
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

    public String getLastLocation() {
        return lastLocation;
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

    public String getRingtone() {
        return ringtone;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * Getter for the isBind field; its setter is setBind, not setIsBind.
     */
    public boolean isBind() {
        return isBind;
    }

    public boolean isFindYourPhone() {
        return findYourPhone;
    }

    public boolean isFinding() {
        return isFinding;
    }

    /**
     * Returns hasAlert as last stored. The name isHasAlert follows from the has-prefixed field.
     */
    public boolean isHasAlert() {
        return hasAlert;
    }

    public boolean isHasConnected() {
        return hasConnected;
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

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public void setDevVersion(String devVersion) {
        this.devVersion = devVersion;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    /**
     * deviceModel is a bare int with no range or mapping here; an empty-constructed instance holds
     * 0.
     */
    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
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

    public void setFinding(boolean finding) {
        isFinding = finding;
    }

    public void setHasAlert(boolean hasAlert) {
        this.hasAlert = hasAlert;
    }

    public void setHasConnected(boolean hasConnected) {
        this.hasConnected = hasConnected;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setLastLocation(String lastLocation) {
        this.lastLocation = lastLocation;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * Latitude and longitude have separate setters with no range check, so updating only one
     * leaves a mixed position until the other is set.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Setting lost does not change lostTime, so clearing the flag leaves the earlier time string
     * in place.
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

    public void setRingtone(String ringtone) {
        this.ringtone = ringtone;
    }

    /**
     * Changing softwareVersion leaves devVersion untouched, so callers that show a version must
     * pick which field to read.
     */
    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }


}
