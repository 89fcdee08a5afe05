/*
 * Holds one status condition of a scene. It is the element type of the ifInfoQos lists in
 * scene-detail responses and create or modify requests, and of SceneInfo.statusConditionInfos.
 * Gson maps it by field name, since no field carries @SerializedName. It implements Serializable
 * and has only getters and setters, which store and return values unchanged.
 */
package com.dorrelix.smart.model;

import java.io.Serializable;

public class ConditionInfo implements Serializable {

    /**
     * Defaults to 0 when the JSON omits it.
     */
    private int id;
    private String groupId;
    private String conditionCategory;
    private String conditionType;
    private String dataType;
    private String deviceType;                      // 设备类型
    private String domainIdentifier;                // 设备标识符
    private String groupName;                       // 群组名称
    private String identifier;                      // 条件标识
    private String judgeMethod;
    /**
     * Kept as a String, matching the localIndex query parameter type in SceneApi.
     */
    private String localIndex;
    /**
     * online (boolean) and onlineStatus (int) are separate fields; the setters never sync them, so
     * each reflects only its own JSON key.
     */
    private boolean online;
    private String resourceName;
    private String resourceType;
    /**
     * Object rather than String: Gson fills it with a map, list, string or number matching the
     * JSON, so this class accepts condition data of any shape.
     */
    private Object conditionData;
    private String conditionSource;
    /**
     * An int flag, not a boolean; nothing here limits it to 0 or 1.
     */
    private int blnExist;
    private int onlineStatus;
    private String conditionDesc;

    public int getBlnExist() {
        return blnExist;
    }

    public void setBlnExist(int blnExist) {
        this.blnExist = blnExist;
    }

    public String getConditionCategory() {
        return conditionCategory;
    }

    public void setConditionCategory(String conditionCategory) {
        this.conditionCategory = conditionCategory;
    }

    /**
     * Returns the stored object as is, so callers must check its runtime type, for example a map
     * for a JSON object, before casting.
     */
    public Object getConditionData() {
        return conditionData;
    }

    public void setConditionData(Object conditionData) {
        this.conditionData = conditionData;
    }

    public String getConditionDesc() {
        return conditionDesc;
    }

    public void setConditionDesc(String conditionDesc) {
        this.conditionDesc = conditionDesc;
    }

    public String getConditionType() {
        return conditionType;
    }

    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getConditionSource() {
        return conditionSource;
    }

    public void setConditionSource(String conditionSource) {
        this.conditionSource = conditionSource;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDomainIdentifier() {
        return domainIdentifier;
    }

    public void setDomainIdentifier(String domainIdentifier) {
        this.domainIdentifier = domainIdentifier;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * Independent of isOnline; the two values can disagree if the server sends them so.
     */
    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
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
}
