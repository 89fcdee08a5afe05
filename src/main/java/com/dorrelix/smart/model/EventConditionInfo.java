/*
 * Plain bean for a scene's single event. createTimeEventCondition and createEventDeviceCondition
 * build it, createScene takes it (null for a manual scene), and getSceneDetail returns it in
 * SceneInfo, null when the scene has none.
 */
package com.dorrelix.smart.model;

import java.io.Serializable;

/**
 * A scene's "when" event, sent and read as the rule's onInfoQo.
 */
public class EventConditionInfo implements Serializable {

    /**
     * TIME_EVENT for a timer, DEVICE_EVENT for a device event.
     */
    private String eventType;
    /**
     * TIMING for a timer, DEVICE_EVENT_V3_EVENT for a device event; the auto scene list reports it
     * as eventSubTypeEnum.
     */
    private String eventSubType;
    /**
     * The string 0 for a timer, the device serial for a device event.
     */
    private String eventSource;
    /**
     * A timer builds this as an org.json JSONObject holding hour, minute and weeks, which
     * RetrofitFactory's Gson writes as its JSON text. Read back, it is a Map in which weeks 1 and
     * 3 become 1.0 and 3.0, because Gson parses numbers into Object as Double. A device event
     * holds the feature item's value, for example true.
     */
    private Object eventData;
    /**
     * The feature item's name, for example on.
     */
    private String eventDesc;
    private String dataType;
    private String domainIdentifier;
    private String identifier;
    /**
     * Copied from the feature item, for example string_equals.
     */
    private String judgeMethod;
    private String localIndex;
    private String resourceName;
    private String resourceType;
    private String deviceType;
    private String groupName;
    private String groupId;
    /**
     * Primitive, so it stays false unless the device was marked online.
     */
    private boolean online;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventSubType() {
        return eventSubType;
    }

    public void setEventSubType(String eventSubType) {
        this.eventSubType = eventSubType;
    }

    public String getEventSource() {
        return eventSource;
    }

    public void setEventSource(String eventSource) {
        this.eventSource = eventSource;
    }

    public Object getEventData() {
        return eventData;
    }

    public void setEventData(Object eventData) {
        this.eventData = eventData;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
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

    public String getJudgeMethod() {
        return judgeMethod;
    }

    public void setJudgeMethod(String judgeMethod) {
        this.judgeMethod = judgeMethod;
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

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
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
