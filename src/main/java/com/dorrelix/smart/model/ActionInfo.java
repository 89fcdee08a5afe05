/*
 * Plain bean. DorreLixSmartManager's createDeviceAction, createSceneAction and createDelayAction
 * each fill one, createScene sends a list of them, and getSceneDetail returns them in SceneInfo's
 * action list, which modifyScene accepts after editing.
 */
package com.dorrelix.smart.model;

import java.io.Serializable;

/**
 * One of a scene's "then" actions, sent and read in the rule's thenInfoQos.
 */
public class ActionInfo implements Serializable {

    /**
     * V3_STATUS for a device feature, LINK_SCENE for running another scene, TIME_OPERATE for a
     * delay, as the builders set it.
     */
    private String actionType;
    /**
     * For a device action, the device serial, for example PLUG0001.
     */
    private String actionTarget;
    /**
     * DEVICE_ACTION for device actions; MANUAL_ACTION for scene links and delays.
     */
    private String targetCategory;
    /**
     * Object because it carries the feature item's value (true for a switch), the linked scene id
     * (12) or the delay (60, which the simple scene list reads back as the string 60).
     */
    private Object actionParams;
    /**
     * Text for actionParams; createDeviceAction copies the feature item's name, for example on.
     */
    private String actionParamsDesc;
    private String dataType;
    private String domainIdentifier;
    /**
     * The feature identifier that the action sets, for example PowerSwitch.
     */
    private String identifier;
    private String localIndex;
    private String resourceName;
    private String resourceCategory;
    private String deviceType;
    private String groupName;
    private String groupId;
    /**
     * Primitive, so it is false when never set or when absent from the JSON.
     */
    private boolean online;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionTarget() {
        return actionTarget;
    }

    public void setActionTarget(String actionTarget) {
        this.actionTarget = actionTarget;
    }

    public String getTargetCategory() {
        return targetCategory;
    }

    public void setTargetCategory(String targetCategory) {
        this.targetCategory = targetCategory;
    }

    public Object getActionParams() {
        return actionParams;
    }

    public void setActionParams(Object actionParams) {
        this.actionParams = actionParams;
    }

    public String getActionParamsDesc() {
        return actionParamsDesc;
    }

    public void setActionParamsDesc(String actionParamsDesc) {
        this.actionParamsDesc = actionParamsDesc;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDomainIdentifier() {
        return domainIdentifier;
    }

    public void setDomainIdentifier(String domainIdentifier) {
        this.domainIdentifier = domainIdentifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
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

    public String getResourceCategory() {
        return resourceCategory;
    }

    public void setResourceCategory(String resourceCategory) {
        this.resourceCategory = resourceCategory;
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
