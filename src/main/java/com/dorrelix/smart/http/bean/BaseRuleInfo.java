/*
 * Carries a rule's base settings (ids, name, switches, weekdays and time window, display data),
 * both in scene-detail responses and in create or modify requests.
 */
package com.dorrelix.smart.http.bean;

public class BaseRuleInfo {

    public int ruleId;
    public int jobId;
    public int familyId;
    public String ruleName;
    public int enableSwitch;
    public int homePageDisplaySwitch;
    public int sceneType;
    public String weekdays;
    public String startTime;
    public String endTime;
    public int displaySwitch;
    public int templateSceneId;
    public String sceneStatement;
    public String backgroundUrl;
    public String mediaFile;
}
