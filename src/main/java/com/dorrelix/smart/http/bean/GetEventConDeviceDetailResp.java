/*
 * Decodes the event-trigger feature rules for one device, returned by
 * SceneApi.getEventConDeviceRuleDetail.
 */
package com.dorrelix.smart.http.bean;

import com.dorrelix.common.http.bean.BaseRespV3;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 事件触发的配置设备详细规则
 */
public class GetEventConDeviceDetailResp extends BaseRespV3 {

    /**
     * Filled from the onDeviceFeatures key; null when the response omits it.
     */
    @SerializedName("onDeviceFeatures")
    public List<OnFeatureDeviceInfo> featureDeviceDetailInfos;


    public class OnFeatureDeviceInfo {

        public String identifier;
        public String domainIdentifier;
        public String onType;
        public String onSubType;
        /**
         * Untyped Object: Gson stores whatever JSON shape arrives, so callers must inspect it
         * before use.
         */
        public Object featureSchema;
    }
}
