/*
 * One entry of a scene list page. Three fields are renamed from the wire keys ruleId, ruleName and
 * ruleEnable.
 */
package com.dorrelix.smart.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SimpleSceneInfo {

    /**
     * A String here, though ruleId is an int elsewhere; Gson reads a JSON number into it as text.
     */
    @SerializedName("ruleId")
    public String sceneId;
    public String backgroundUrl;
    @SerializedName("ruleName")
    public String sceneName;
    @SerializedName("autoRulePageOnAndIfs")
    public List<SimpleCondition> simpleConditions;
    @SerializedName("autoRulePageThens")
    public List<SimpleAction> simpleActions;
    /**
     * An int, not a boolean.
     */
    @SerializedName("ruleEnable")
    public int sceneEnable;
}
