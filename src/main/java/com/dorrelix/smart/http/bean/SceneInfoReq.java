/*
 * Request body for SceneApi.createScene and modifyScene, shaped like GetSceneDetailResp.RuleInfoTo
 * so a loaded scene maps onto it one to one.
 */
package com.dorrelix.smart.http.bean;

import com.dorrelix.smart.model.ActionInfo;
import com.dorrelix.smart.model.ConditionInfo;
import com.dorrelix.smart.model.EventConditionInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SceneInfoReq implements Serializable {

    /**
     * The annotated names equal the field names, so renaming a Java field here leaves the JSON key
     * unchanged.
     */
    @SerializedName("ruleBaseInfoQo")
    public BaseRuleInfo ruleBaseInfoQo;
    @SerializedName("ifInfoQos")
    public List<ConditionInfo> ifInfoQos;
    @SerializedName("thenInfoQos")
    public List<ActionInfo> thenInfoQos;
    @SerializedName("onInfoQo")
    public EventConditionInfo onInfoQo;
}
