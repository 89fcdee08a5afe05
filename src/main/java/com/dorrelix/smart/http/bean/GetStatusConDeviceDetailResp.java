/*
 * Decodes the status-condition feature rules for one device, returned by
 * SceneApi.getStatusConDeviceRuleDetail.
 */
package com.dorrelix.smart.http.bean;

import com.dorrelix.common.http.bean.BaseRespV3;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 状态触发的配置设备详细规则
 */
public class GetStatusConDeviceDetailResp extends BaseRespV3 {

    /**
     * Mapped from the ifDeviceFeatures key; left null if that key is missing.
     */
    @SerializedName("ifDeviceFeatures")
    public List<IfFeatureDeviceInfo> featureDeviceDetailInfos;


    public class IfFeatureDeviceInfo {

        public String identifier;
        public String conditionCategory;
        public String showCondition;
        public String domainIdentifier;
        public String conditionType;
        /**
         * Raw JSON held as Object; Gson picks map, list, string or number by shape.
         */
        public Object featureSchema;
    }
}
