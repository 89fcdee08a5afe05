/*
 * Declares the HTTP endpoints for scenes (rules). It covers listing, reading, running, switching,
 * deleting and saving them, and loading the devices and feature rules that can act as event
 * triggers, status conditions or actions. Retrofit builds the implementation from the annotations.
 * Each method returns the project's call wrapper, typed with a Gson response bean that extends
 * BaseRespV3. The two list calls page with page and pageSize and filter by familyId, and
 * GetSimpleSceneListResp.hasNext tells whether another page follows. The three feature-rule calls
 * each take deviceSerial and localIndex as query strings.
 */
package com.dorrelix.smart.http.api;

import com.dorrelix.common.http.bean.BaseRespV3;
import com.dorrelix.common.http.core.adapter.call.EzvizCall;
import com.dorrelix.smart.http.bean.GetActionDeviceDetailResp;
import com.dorrelix.smart.http.bean.GetEventConDeviceDetailResp;
import com.dorrelix.smart.http.bean.GetEventConDeviceListResp;
import com.dorrelix.smart.http.bean.GetSceneDetailResp;
import com.dorrelix.smart.http.bean.GetSimpleSceneListResp;
import com.dorrelix.smart.http.bean.GetStatusConDeviceDetailResp;
import com.dorrelix.smart.http.bean.SceneInfoReq;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * createScene and modifyScene send the same SceneInfoReq body to the same POST path, so the two
 * calls build identical requests. getEventConDeviceList, getStatusConDeviceList and
 * getActionDeviceList all decode into GetEventConDeviceListResp, whose list comes from the
 * onAndIfDeviceVos key. executeScene sends ruleId as a form field in a PUT body, while
 * operateAutoScene and deleteScene pass it as a query parameter. The enable flag is an int, not a
 * boolean. The Java names pageNum and sceneId differ from the wire names page and ruleId, which
 * the annotations fix.
 */
public interface SceneApi {

    /**
     * 获取自动场景简略信息列表
     */
    @SuppressWarnings("JavadocReference")
    @GET("v3/inter/connection/v1/rule/manager/auto/list")
    EzvizCall<GetSimpleSceneListResp> getAutoSceneList(
            @Query("page") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("familyId") int familyId
    );

    /**
     * 手动场景
     */
    @SuppressWarnings("JavadocReference")
    @GET("v3/inter/connection/v1/rule/manager/manual/list")
    EzvizCall<GetSimpleSceneListResp> getManualSceneList(
            @Query("page") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("familyId") int familyId
    );

    /**
     * 获取场景详情
     */
    @SuppressWarnings("JavadocReference")
    @GET("v3/inter/connection/v1/rule/manager/rule/detail")
    EzvizCall<GetSceneDetailResp> getSceneDetail(
            @Query("ruleId") int sceneId
    );

    /**
     * 执行手动场景
     */
    @SuppressWarnings("JavadocReference")
    @PUT("v3/inter/connection/v1/rule/manager/manual/rule")
    @FormUrlEncoded
    EzvizCall<BaseRespV3> executeScene(
            @Field("ruleId") int sceneId
    );

    /**
     * 删除场景
     */
    @SuppressWarnings("JavadocReference")
    @DELETE("v3/inter/connection/v1/rule/manager/single/rule")
    EzvizCall<BaseRespV3> deleteScene(
            @Query("ruleId") int sceneId
    );

    /**
     * 开启、关闭自动场景
     */
    @SuppressWarnings("JavadocReference")
    @PUT("v3/inter/connection/v1/rule/manager/switch")
    EzvizCall<BaseRespV3> operateAutoScene(
            @Query("ruleId") int sceneId,
            @Query("enable") int enable
    );

    /**
     * 创建场景
     */
    @SuppressWarnings("JavadocReference")
    @POST("v3/inter/connection/v1/rule/manager/create/rule")
    EzvizCall<BaseRespV3> createScene(
            @Body SceneInfoReq req
    );

    /**
     * 修改场景
     */
    @SuppressWarnings("JavadocReference")
    @POST("v3/inter/connection/v1/rule/manager/create/rule")
    EzvizCall<BaseRespV3> modifyScene(
            @Body SceneInfoReq req
    );

    /**
     * 获取事件触发的配置设备列表
     */
    @SuppressWarnings("JavadocReference")
    @GET("v3/inter/connection/v1/rule/configuration/on/device/list")
    EzvizCall<GetEventConDeviceListResp> getEventConDeviceList();

    /**
     * 获取事件触发的配置设备详细规则
     */
    @SuppressWarnings("JavadocReference")
    @GET("v3/inter/connection/v1/rule/configuration/on/device/feature")
    EzvizCall<GetEventConDeviceDetailResp> getEventConDeviceRuleDetail(
            @Query("deviceSerial") String deviceSerial,
            @Query("localIndex") String localIndex
    );

    /**
     * 获取状态触发的配置设备列表
     */
    @SuppressWarnings("JavadocReference")
    @GET("v3/inter/connection/v1/rule/configuration/if/device/list")
    EzvizCall<GetEventConDeviceListResp> getStatusConDeviceList();

    /**
     * 获取状态触发的配置设备详细规则
     */
    @SuppressWarnings("JavadocReference")
    @GET("v3/inter/connection/v1/rule/configuration/if/device/feature")
    EzvizCall<GetStatusConDeviceDetailResp> getStatusConDeviceRuleDetail(
            @Query("deviceSerial") String deviceSerial,
            @Query("localIndex") String localIndex
    );

    /**
     * 获取执行设备列表
     */
    @SuppressWarnings("JavadocReference")
    @GET("v3/inter/connection/v1/rule/configuration/then/device/list")
    EzvizCall<GetEventConDeviceListResp> getActionDeviceList();

    /**
     * 获取执行设备详细规则
     */
    @SuppressWarnings("JavadocReference")
    @GET("v3/inter/connection/v1/rule/configuration/then/device/feature")
    EzvizCall<GetActionDeviceDetailResp> getActionDeviceRuleDetail(
            @Query("deviceSerial") String deviceSerial,
            @Query("localIndex") String localIndex
    );
}
