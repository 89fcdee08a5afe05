/*
 * Decodes the action-device feature rules returned by SceneApi.getActionDeviceRuleDetail.
 */
package com.dorrelix.smart.http.bean;

import com.dorrelix.common.http.bean.BaseRespV3;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetActionDeviceDetailResp extends BaseRespV3 {

    /**
     * Read from the thenDeviceFeatures key; stays null if the key is absent.
     */
    @SerializedName("thenDeviceFeatures")
    public List<ThenFeatureDeviceInfo> featureDeviceDetailInfos;


    public class ThenFeatureDeviceInfo {

        public String identifier;
        public String actionType;
        public String domainIdentifier;
        public String actionCategory;
        public String showCondition;
        /**
         * Declared as Object, so Gson fills it with maps, lists, strings or numbers matching the
         * JSON shape, and readers must check the type.
         */
        public Object featureSchema;
    }
}
