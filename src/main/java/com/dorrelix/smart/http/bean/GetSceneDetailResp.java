/*
 * Decodes a full scene from SceneApi.getSceneDetail. The payload sits under ruleInfoTo and is
 * split into base settings, status conditions, actions and one event condition. RuleInfoTo uses
 * the same field names and element types as SceneInfoReq: ruleBaseInfoQo, ifInfoQos, thenInfoQos
 * and onInfoQo. A fetched scene can therefore be copied into a request for modifyScene field by
 * field. The IfInfo, ThenInfo and OnInfo classes below are nested flat beans whose fields also map
 * to JSON keys by name.
 */
package com.dorrelix.smart.http.bean;

import com.dorrelix.common.http.bean.BaseRespV3;
import com.dorrelix.smart.model.ActionInfo;
import com.dorrelix.smart.model.ConditionInfo;
import com.dorrelix.smart.model.EventConditionInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetSceneDetailResp extends BaseRespV3 {

    @SerializedName("ruleInfoTo")
    public RuleInfoTo sceneInfo;


    /**
     * Its lists hold the model types ConditionInfo and ActionInfo directly, so no conversion step
     * is needed after Gson parses the response.
     */
    public class RuleInfoTo {

        public BaseRuleInfo ruleBaseInfoQo;
        public List<ConditionInfo> ifInfoQos;
        public List<ActionInfo> thenInfoQos;

        /**
         * A single object, not a list, so a scene carries at most one event trigger beside any
         * number of status conditions.
         */
        @SerializedName("onInfoQo")
        public EventConditionInfo onInfoQo;
    }

    /**
     * Like ConditionInfo, but conditionData here is a String, so a JSON object under that key
     * would not decode into this class.
     */
    public class IfInfo implements Serializable {

        public int id;
        public String groupId;
        public String conditionCategory;
        public String conditionType;
        public String dataType;
        public String deviceType;
        public String domainIdentifier;
        public String groupName;
        public String identifier;
        public String judgeMethod;
        public String localIndex;
        public boolean online;
        public String recourseName;
        public String recourseType;
        public String conditionData;
        public String conditionSource;
        public int blnExist;
        public int onlineStatus;
        public String conditionDesc;
    }

    /**
     * Flat action entry, with delay and actionParams kept as Strings, exactly as they arrive.
     */
    public class ThenInfo {

        public int id;
        public String actionType;
        public String actionTarget;
        public String deviceType;
        public String domainIdentifier;
        public String devCoverUrl;
        public String identifier;
        public String localIndex;
        public String actionParams;
        public String resourceName;
        public String resourceCategory;
        public String delay;
        public String actionParamsDesc;
        public String dataType;
        public String showIcon;
        public String groupId;
        public String groupName;
        public boolean online;
        public String targetCategory;
    }

    /**
     * Static, so it can be created without an outer GetSceneDetailResp instance; eventData is an
     * Object holding any JSON shape.
     */
    public static class OnInfo implements Serializable {

        public String deviceType;
        public String domainIdentifier;
        public String devCoverUrl;
        public String identifier;
        public String eventSubType;
        public Object eventData;
        public String resourceName;
        public String resourceType;
        public String eventDesc;
        public String dataType;
        public String eventSource;
        public String groupName;
        public String judgeMethod;
        public int onlineStatus;
        public String eventType;
        public int blnExist;
        public boolean supportModify;
        public String localIndex;
        public boolean online;
    }
}
