/*
 * Holds a scene's base settings in app-model form: id, family, name, type, on/off switches and an
 * effective-time window, behind plain getters and setters. The fields have no @SerializedName and
 * are named sceneId and sceneName, not ruleId and ruleName as in BaseRuleInfo. Gson would
 * therefore not fill them from rule JSON directly.
 */
package com.dorrelix.smart.model;

public class BaseSceneInfo {

    private int sceneId;
    private int familyId;
    private String sceneName;
    private int sceneType;
    /**
     * Kept as an int flag, like the other switches, and stored exactly as given with no range
     * check.
     */
    private int enableSwitch;                           // 场景开关
    private int homePageDisplaySwitch;                  // 首页展示开关
    /**
     * May be null until set; getEffectTimeInfo returns whatever was last stored.
     */
    private EffectTimeInfo effectTimeInfo;              // 生效时间段信息

    public int getEnableSwitch() {
        return enableSwitch;
    }

    public void setEnableSwitch(int enableSwitch) {
        this.enableSwitch = enableSwitch;
    }

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public int getHomePageDisplaySwitch() {
        return homePageDisplaySwitch;
    }

    public void setHomePageDisplaySwitch(int homePageDisplaySwitch) {
        this.homePageDisplaySwitch = homePageDisplaySwitch;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public int getSceneType() {
        return sceneType;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public EffectTimeInfo getEffectTimeInfo() {
        return effectTimeInfo;
    }

    public void setEffectTimeInfo(EffectTimeInfo effectTimeInfo) {
        this.effectTimeInfo = effectTimeInfo;
    }
}
