/*
 * Shared response bean for the event, status and action device-list calls in SceneApi.
 */
package com.dorrelix.smart.http.bean;

import com.dorrelix.common.http.bean.BaseRespV3;
import com.dorrelix.smart.model.FeatureDeviceInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取事件触发的配置设备列表
 */
public class GetEventConDeviceListResp extends BaseRespV3 {

    /**
     * Every one of those calls reads its list from the onAndIfDeviceVos key, whatever the trigger
     * kind.
     */
    @SerializedName("onAndIfDeviceVos")
    public List<FeatureDeviceInfo> featureDeviceInfos;
}
