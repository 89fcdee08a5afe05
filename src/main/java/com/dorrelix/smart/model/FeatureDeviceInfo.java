/*
 * Plain bean returned by the device-list requests. The rule-detail requests and the builders take
 * it back, copying deviceSerial into the action target or into the event or condition source.
 */
package com.dorrelix.smart.model;

/**
 * A device of the on, if or then device lists, as the API sends it.
 */
public class FeatureDeviceInfo {

    /**
     * Serial such as PLUG0001.
     */
    private String deviceSerial;
    /**
     * A string such as 0 or 1; a rule-detail request needs it along with the serial.
     */
    private String localIndex;
    private String resourceName;
    /**
     * Copied into a status condition's deviceType.
     */
    private String deviceType;
    private String groupName;
    private String groupId;
    /**
     * Primitive, so it is false when absent; the air conditioner in the tests is listed offline.
     */
    private boolean online;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getLocalIndex() {
        return localIndex;
    }

    public void setLocalIndex(String localIndex) {
        this.localIndex = localIndex;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
