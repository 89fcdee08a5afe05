/*
 * Provides one entry point for building and managing automation scenes. It wraps the scene HTTP
 * API and turns responses into the model types callers work with. initWithParams stores the app
 * id, session and API domain in LocalInfo and then creates the SceneApi proxy, so it has to run
 * before any method that sends a request. Each request method enqueues an asynchronous call and
 * passes either the response, sometimes converted, to the caller's onSuccess, or the error code
 * and message to onError. The create* helpers build condition and action objects locally for
 * callers to collect and pass to createScene, and the two category-list methods answer
 * synchronously from fixed data.
 */
package com.dorrelix.smart;

import android.app.Application;

import com.dorrelix.common.http.bean.BaseRespV3;
import com.dorrelix.common.http.callback.IEZIoTResultCallback;
import com.dorrelix.common.http.callback.IResultCallback;
import com.dorrelix.common.http.core.RetrofitFactory;
import com.dorrelix.common.http.core.adapter.call.EzvizCall;
import com.dorrelix.common.http.core.adapter.call.EzvizCallback;
import com.dorrelix.common.model.BaseParams;
import com.dorrelix.common.utils.LocalInfo;
import com.dorrelix.smart.http.api.SceneApi;
import com.dorrelix.smart.http.bean.BaseRuleInfo;
import com.dorrelix.smart.http.bean.GetActionDeviceDetailResp;
import com.dorrelix.smart.http.bean.GetEventConDeviceDetailResp;
import com.dorrelix.smart.http.bean.GetEventConDeviceListResp;
import com.dorrelix.smart.http.bean.GetSceneDetailResp;
import com.dorrelix.smart.http.bean.GetSimpleSceneListResp;
import com.dorrelix.smart.http.bean.GetStatusConDeviceDetailResp;
import com.dorrelix.smart.http.bean.SceneInfoReq;
import com.dorrelix.smart.model.ActionInfo;
import com.dorrelix.smart.model.CategoryInfo;
import com.dorrelix.smart.model.ConditionInfo;
import com.dorrelix.smart.model.EffectTimeInfo;
import com.dorrelix.smart.model.EventConditionInfo;
import com.dorrelix.smart.model.FeatureDeviceDetailInfo;
import com.dorrelix.smart.model.FeatureDeviceInfo;
import com.dorrelix.smart.model.SceneInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The manager is a process-wide singleton that holds the presenter and the API proxy. Every public
 * method shares these two fields, and no method keeps per-request state in the instance.
 */
public class DorreLixSmartManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance, so a thread that reads a non-null value also sees the presenter the constructor
     * set.
     */
    private static volatile DorreLixSmartManager dorreLixSmartManager;
    /**
     * Created once in the constructor and shared by every response handler that converts scene
     * details, scene edits or feature schemas.
     */
    private ScenePresenter mPresenter;

    /**
     * Stays null until initWithParams runs. Every network method dereferences it directly, so
     * calling one before initialisation throws NullPointerException.
     */
    private SceneApi mSceneApi;

    /**
     * Private, so instances come only from getInstance.
     */
    private DorreLixSmartManager() {
        mPresenter = new ScenePresenter();
    }

    /**
     * Creates the singleton lazily. The first null check skips locking once the instance exists.
     * The second check, inside the lock, stops two threads that both saw null from each creating
     * an instance.
     */
    public static DorreLixSmartManager getInstance() {
        if (dorreLixSmartManager == null) {
            synchronized (DorreLixSmartManager.class) {
                if (dorreLixSmartManager == null) {
                    dorreLixSmartManager = new DorreLixSmartManager();
                }
            }
        }

        return dorreLixSmartManager;
    }

    /**
     * 根据基础参数进行初始化
     *
     * @param application application
     * @param baseParams  baseParams
     */
    public void initWithParams(Application application, BaseParams baseParams) {
        // LocalInfo is initialised with the application before its instance setters are used. The
        // app id, session and domain are all written before the API proxy below is created.
        LocalInfo.init(application);
        LocalInfo.getInstance().setAppId(baseParams.getAppId());
        LocalInfo.getInstance().setSession(baseParams.getSessionId());
        LocalInfo.getInstance().setApiDomain(baseParams.getApiDomain());

        // Builds the SceneApi implementation. Only after this line do the request methods have a
        // proxy to call.
        mSceneApi = RetrofitFactory.createV3().create(SceneApi.class);
    }

    /**
     * 获取自动场景列表
     *
     * @param pageStart pageStart
     * @param pageSize  pageSize
     * @param familyId  familyId
     * @param callback  callback
     */
    public void getAutoSceneList(int pageStart, int pageSize, int familyId, final IEZIoTResultCallback<GetSimpleSceneListResp> callback) {
        // Enqueues the request and returns at once, so the result reaches the caller only through
        // callback. On success the list response is passed on unchanged.
        mSceneApi.getAutoSceneList(pageStart, pageSize, familyId)
                .enqueue(new EzvizCallback<GetSimpleSceneListResp>() {
                    // Nothing is done before the request starts, so the caller gets no start
                    // notification.
                    public void onPrepare(EzvizCall<GetSimpleSceneListResp> call) {
                        //准备开始执行请求
                    }

                    @Override
                    public void onResponse(EzvizCall<GetSimpleSceneListResp> call, GetSimpleSceneListResp result) {
                        //数据解析成功
                        callback.onSuccess(result);
                    }

                    // Only errCode and errMsg are forwarded. The Throwable is not passed on, so
                    // callers see a code and message but no exception.
                    public void onFailure(EzvizCall<GetSimpleSceneListResp> call, Throwable throwable,
                                          int errCode, String errMsg) {
                        //解析失败，返回错误码及返回数据
                        callback.onError(errCode, errMsg);
                    }
                });
    }

    /**
     * 获取手动场景列表
     *
     * @param pageStart pageStart
     * @param pageSize  pageSize
     * @param familyId  familyId
     * @param callback  callback
     */
    public void getManualSceneList(int pageStart, int pageSize, int familyId, final IEZIoTResultCallback<GetSimpleSceneListResp> callback) {
        // Same flow as getAutoSceneList, but against the manual-scene endpoint. Both methods
        // deliver GetSimpleSceneListResp, so one caller handler can serve both lists.
        mSceneApi.getManualSceneList(pageStart, pageSize, familyId)
                .enqueue(new EzvizCallback<GetSimpleSceneListResp>() {
                    public void onPrepare(EzvizCall<GetSimpleSceneListResp> call) {
                        //准备开始执行请求
                    }

                    @Override
                    public void onResponse(EzvizCall<GetSimpleSceneListResp> call, GetSimpleSceneListResp result) {
                        //数据解析成功
                        callback.onSuccess(result);
                    }

                    public void onFailure(EzvizCall<GetSimpleSceneListResp> call, Throwable throwable,
                                          int errCode, String errMsg) {
                        //解析失败，返回错误码及返回数据
                        callback.onError(errCode, errMsg);
                    }
                });
    }

    /**
     * 获取场景详情
     *
     * @param sceneId  sceneId
     * @param callback callback
     */
    public void getSceneDetail(int sceneId, final IEZIoTResultCallback<SceneInfo> callback) {
        // Unlike the list calls, this response is not passed through. Its sceneInfo is converted
        // by the presenter, so the caller receives a SceneInfo model, the same type modifyScene
        // accepts.
        mSceneApi.getSceneDetail(sceneId)
                .enqueue(new EzvizCallback<GetSceneDetailResp>() {
                    public void onPrepare(EzvizCall<GetSceneDetailResp> call) {
                        //准备开始执行请求
                    }

                    @Override
                    public void onResponse(EzvizCall<GetSceneDetailResp> call, GetSceneDetailResp result) {
                        //数据解析成功
                        SceneInfo sceneInfo = mPresenter.convertSceneDetail(result.sceneInfo);
                        callback.onSuccess(sceneInfo);
                    }

                    public void onFailure(EzvizCall<GetSceneDetailResp> call, Throwable throwable,
                                          int errCode, String errMsg) {
                        //解析失败，返回错误码及返回数据
                        callback.onError(errCode, errMsg);
                    }
                });
    }

    /**
     * 执行场景
     *
     * @param sceneId  sceneId
     * @param callback callback
     */
    public void executeScene(int sceneId, final IResultCallback callback) {
        // Success carries no data. The BaseRespV3 body is ignored and IResultCallback.onSuccess
        // takes no arguments, so the caller only learns that the request went through.
        mSceneApi.executeScene(sceneId)
                .enqueue(new EzvizCallback<BaseRespV3>() {
                    public void onPrepare(EzvizCall<BaseRespV3> call) {
                        //准备开始执行请求
                    }

                    @Override
                    public void onResponse(EzvizCall<BaseRespV3> call, BaseRespV3 result) {
                        //数据解析成功
                        callback.onSuccess();
                    }

                    public void onFailure(EzvizCall<BaseRespV3> call, Throwable throwable,
                                          int errCode, String errMsg) {
                        //解析失败，返回错误码及返回数据
                        callback.onError(errCode, errMsg);
                    }
                });
    }

    /**
     * 删除场景
     *
     * @param sceneId  sceneId
     * @param callback callback
     */
    public void deleteScene(int sceneId, final IResultCallback callback) {
        // Deletes by id, with the same no-data success path as executeScene.
        mSceneApi.deleteScene(sceneId)
                .enqueue(new EzvizCallback<BaseRespV3>() {
                    public void onPrepare(EzvizCall<BaseRespV3> call) {
                        //准备开始执行请求
                    }

                    @Override
                    public void onResponse(EzvizCall<BaseRespV3> call, BaseRespV3 result) {
                        //数据解析成功
                        callback.onSuccess();
                    }

                    public void onFailure(EzvizCall<BaseRespV3> call, Throwable throwable,
                                          int errCode, String errMsg) {
                        //解析失败，返回错误码及返回数据
                        callback.onError(errCode, errMsg);
                    }
                });
    }

    /**
     * 操作自动场景
     * @param sceneId sceneId
     * @param isEnable isEnable
     * @param callback callback
     */
    public void operateAutoScene(int sceneId, boolean isEnable, final IResultCallback callback) {
        // The boolean is sent as an integer flag, true as 1 and false as 0. For example,
        // operateAutoScene(12, false, cb) sends scene id 12 with 0.
        mSceneApi.operateAutoScene(sceneId, isEnable ? 1 : 0)
                .enqueue(new EzvizCallback<BaseRespV3>() {
                    public void onPrepare(EzvizCall<BaseRespV3> call) {
                        //准备开始执行请求
                    }

                    @Override
                    public void onResponse(EzvizCall<BaseRespV3> call, BaseRespV3 result) {
                        //数据解析成功
                        callback.onSuccess();
                    }

                    public void onFailure(EzvizCall<BaseRespV3> call, Throwable throwable,
                                          int errCode, String errMsg) {
                        //解析失败，返回错误码及返回数据
                        callback.onError(errCode, errMsg);
                    }
                });
    }

    /**
     * 增加场景
     *
     * @param sceneName          sceneName
     * @param sceneType          sceneType
     * @param effectTimeInfo     effectTimeInfo
     * @param eventConditionInfo eventConditionInfo
     * @param ifInfoQos          ifInfoQos
     * @param thenInfoQos        thenInfoQos
     */
    public void createScene(String sceneName, boolean isShow, int familyId, int sceneType, EffectTimeInfo effectTimeInfo, EventConditionInfo eventConditionInfo, List<ConditionInfo> ifInfoQos, List<ActionInfo> thenInfoQos, final IResultCallback callback) {
        // The trigger goes into onInfoQo, the status conditions into ifInfoQos and the actions
        // into thenInfoQos. The two lists are assigned as given, with no check for null or empty.
        SceneInfoReq sceneInfoReq = new SceneInfoReq();
        sceneInfoReq.onInfoQo = eventConditionInfo;
        sceneInfoReq.thenInfoQos = thenInfoQos;
        sceneInfoReq.ifInfoQos = ifInfoQos;

        // A new scene is always created with enableSwitch 1. homePageDisplaySwitch follows isShow,
        // so true gives 1 and false gives 0.
        BaseRuleInfo baseRuleInfo = new BaseRuleInfo();
        baseRuleInfo.enableSwitch = 1;
        baseRuleInfo.homePageDisplaySwitch = isShow ? 1 : 0;
        baseRuleInfo.familyId = familyId;
        baseRuleInfo.ruleName = sceneName;
        // The weekdays and the start and end times come from effectTimeInfo's getters without any
        // check. effectTimeInfo must therefore be non-null, or this line throws.
        baseRuleInfo.weekdays = effectTimeInfo.getWeekdays();
        baseRuleInfo.startTime = effectTimeInfo.getStartTime();
        baseRuleInfo.endTime = effectTimeInfo.getEndTime();
        baseRuleInfo.sceneType = sceneType;
        sceneInfoReq.ruleBaseInfoQo = baseRuleInfo;

        // Same no-data success path as the other write calls. The callback does not receive the
        // new scene's id.
        mSceneApi.createScene(sceneInfoReq)
                .enqueue(new EzvizCallback<BaseRespV3>() {
                    public void onPrepare(EzvizCall<BaseRespV3> call) {
                        //准备开始执行请求
                    }

                    @Override
                    public void onResponse(EzvizCall<BaseRespV3> call, BaseRespV3 result) {
                        //数据解析成功
                        callback.onSuccess();
                    }

                    public void onFailure(EzvizCall<BaseRespV3> call, Throwable throwable,
                                          int errCode, String errMsg) {
                        //解析失败，返回错误码及返回数据
                        callback.onError(errCode, errMsg);
                    }
                });
    }

    /**
     * Convenience overload for callers without a time window. It fills a default EffectTimeInfo
     * with start "00:00", end "T00:00" and weekdays 1 through 7, then delegates to the full
     * overload, so the request path is the same.
     */
    public void createScene(String sceneName, boolean isShow, int familyId, int sceneType, EventConditionInfo eventConditionInfo, List<ConditionInfo> ifInfoQos, List<ActionInfo> thenInfoQos, final IResultCallback callback) {
        EffectTimeInfo effectTimeInfo = new EffectTimeInfo();
        effectTimeInfo.setStartTime("00:00");
        effectTimeInfo.setEndTime("T00:00");
        effectTimeInfo.setWeekdays("[1,2,3,4,5,6,7]");
        createScene(sceneName, isShow, familyId, sceneType, effectTimeInfo, eventConditionInfo, ifInfoQos, thenInfoQos, callback);
    }

    /**
     * Also leaves out isShow and always passes true. For example, createScene("Night", 3, 1, ev,
     * ifs, thens, cb) becomes the full call with isShow true, familyId 3, sceneType 1 and the
     * default window. That window is written out here as well as in the overload above, so a
     * change to it has to be made in both places.
     */
    public void createScene(String sceneName, int familyId, int sceneType, EventConditionInfo eventConditionInfo, List<ConditionInfo> ifInfoQos, List<ActionInfo> thenInfoQos, final IResultCallback callback) {
        EffectTimeInfo effectTimeInfo = new EffectTimeInfo();
        effectTimeInfo.setStartTime("00:00");
        effectTimeInfo.setEndTime("T00:00");
        effectTimeInfo.setWeekdays("[1,2,3,4,5,6,7]");
        createScene(sceneName, true, familyId, sceneType, effectTimeInfo, eventConditionInfo, ifInfoQos, thenInfoQos, callback);
    }

    /**
     * 编辑场景
     *
     * @param sceneInfo sceneInfo
     * @param callback  callback
     */
    public void modifyScene(SceneInfo sceneInfo, final IResultCallback callback) {
        // Edits go through the presenter rather than being built field by field as in createScene.
        // The contents of the SceneInfo passed in therefore decide what the request carries.
        SceneInfoReq sceneInfoReq = mPresenter.convertSceneInfoReq(sceneInfo);
        mSceneApi.modifyScene(sceneInfoReq)
                .enqueue(new EzvizCallback<BaseRespV3>() {
                    public void onPrepare(EzvizCall<BaseRespV3> call) {
                        //准备开始执行请求
                    }

                    @Override
                    public void onResponse(EzvizCall<BaseRespV3> call, BaseRespV3 result) {
                        //数据解析成功
                        callback.onSuccess();
                    }

                    public void onFailure(EzvizCall<BaseRespV3> call, Throwable throwable,
                                          int errCode, String errMsg) {
                        //解析失败，返回错误码及返回数据
                        callback.onError(errCode, errMsg);
                    }
                });
    }

    /**
     * 获取事件条件类别列表，用于构建“当”里面的类别列表
     * 
     * @param callback callback
     */
    public void getEventConCategoryList(IEZIoTResultCallback<List<CategoryInfo>> callback) {
        // No request is made. The list is built from fixed values and callback.onSuccess runs
        // synchronously before the method returns, so this works even before initWithParams. The
        // TIMING tag matches the sub-type that createTimeEventCondition sets. The title and
        // statement strings are display text.
        CategoryInfo categoryInfo = new CategoryInfo();
        categoryInfo.setCategoryTag("TIMING");
        categoryInfo.setCategoryTitle("定时触发");
        categoryInfo.setCategoryStatement("如：每天早上7点");

        CategoryInfo categoryInfo2 = new CategoryInfo();
        categoryInfo2.setCategoryTag("DEVICE");
        categoryInfo2.setCategoryTitle("设备触发");
        categoryInfo2.setCategoryStatement("如：客厅的设备打开时");

        List<CategoryInfo> categoryInfos = new ArrayList<>();
        categoryInfos.add(categoryInfo);
        categoryInfos.add(categoryInfo2);

        callback.onSuccess(categoryInfos);
    }

    /**
     * 获取状态类触发条件中的类别列表
     * 
     * @param callback callback
     */
    public void getStatusConCategoryList(IEZIoTResultCallback<List<CategoryInfo>> callback) {
        // Only the DEVICE entry is returned here, so status conditions offer no timing category.
        // Like the event list, this is synchronous and needs no initialisation.
        CategoryInfo categoryInfo2 = new CategoryInfo();
        categoryInfo2.setCategoryTag("DEVICE");
        categoryInfo2.setCategoryTitle("设备触发");
        categoryInfo2.setCategoryStatement("如：客厅的设备打开时");

        List<CategoryInfo> categoryInfos = new ArrayList<>();
        categoryInfos.add(categoryInfo2);

        callback.onSuccess(categoryInfos);
    }

    /**
     * 获取事件条件设备列表
     *
     * @param callback callback
     */
    public void getEventConDeviceList(final IEZIoTResultCallback<List<FeatureDeviceInfo>> callback) {
        // Delivers only the featureDeviceInfos list from the response. Its entries are the device
        // argument that getEventConDeviceRuleDetail and createEventDeviceCondition take.
        mSceneApi.getEventConDeviceList()
                .enqueue(new EzvizCallback<GetEventConDeviceListResp>() {
                    public void onPrepare(EzvizCall<GetEventConDeviceListResp> call) {
                        //准备开始执行请求
                    }

                    @Override
                    public void onResponse(EzvizCall<GetEventConDeviceListResp> call, GetEventConDeviceListResp result) {
                        //数据解析成功
                        callback.onSuccess(result.featureDeviceInfos);
                    }

                    public void onFailure(EzvizCall<GetEventConDeviceListResp> call, Throwable throwable,
                                          int errCode, String errMsg) {
                        //解析失败，返回错误码及返回数据
                        callback.onError(errCode, errMsg);
                    }
                });
    }

    /**
     * 获取事件条件设备可被触发的特征属性
     * 
     * @param featureDeviceInfo featureDeviceInfo
     * @param callback callback
     */
    public void getEventConDeviceRuleDetail(FeatureDeviceInfo featureDeviceInfo, final IEZIoTResultCallback<List<FeatureDeviceDetailInfo>> callback) {
        // The device is identified to the server by its serial and local index, both read from the
        // given FeatureDeviceInfo.
        mSceneApi.getEventConDeviceRuleDetail(featureDeviceInfo.getDeviceSerial(), featureDeviceInfo.getLocalIndex())
                .enqueue(new EzvizCallback<GetEventConDeviceDetailResp>() {
                    public void onPrepare(EzvizCall<GetEventConDeviceDetailResp> call) {
                        //准备开始执行请求
                    }

                    @Override
                    public void onResponse(EzvizCall<GetEventConDeviceDetailResp> call, GetEventConDeviceDetailResp result) {
                        //数据解析成功
                        List<GetEventConDeviceDetailResp.OnFeatureDeviceInfo> onFeatureDeviceDetailInfos = result.featureDeviceDetailInfos;

                        List<FeatureDeviceDetailInfo> featureDeviceDetailInfos = new ArrayList<>();
                        // Each raw entry becomes one FeatureDeviceDetailInfo, in the same order.
                        // For event conditions the category comes from onType and the type from
                        // onSubType. An empty response list gives an empty result.
                        for (GetEventConDeviceDetailResp.OnFeatureDeviceInfo onFeatureDeviceInfo : onFeatureDeviceDetailInfos) {
                            FeatureDeviceDetailInfo featureDeviceDetailInfo = new FeatureDeviceDetailInfo();
                            featureDeviceDetailInfo.setCategory(onFeatureDeviceInfo.onType);
                            featureDeviceDetailInfo.setType(onFeatureDeviceInfo.onSubType);
                            // The schema object is stored as its toString text, so the model keeps
                            // a string rather than the original structure.
                            featureDeviceDetailInfo.setFeatureSchema(onFeatureDeviceInfo.featureSchema.toString());
                            featureDeviceDetailInfo.setDomainIdentifier(onFeatureDeviceInfo.domainIdentifier);
                            featureDeviceDetailInfo.setIdentifier(onFeatureDeviceInfo.identifier);

                            // parseFeatureSchema is called only after the five setters above, so
                            // it receives a fully filled object, and its items are then attached
                            // to that same object. Moving this call above the setters would hand
                            // it an object with those fields unset.
                            List<FeatureDeviceDetailInfo.FeatureItem> featureItems = mPresenter.parseFeatureSchema(featureDeviceDetailInfo);
                            featureDeviceDetailInfo.setFeatureItems(featureItems);

                            featureDeviceDetailInfos.add(featureDeviceDetailInfo);
                        }

                        // The callback fires once, with the whole list, after every entry has been
                        // converted.
                        callback.onSuccess(featureDeviceDetailInfos);
                    }

                    public void onFailure(EzvizCall<GetEventConDeviceDetailResp> call, Throwable throwable,
                                          int errCode, String errMsg) {
                        //解析失败，返回错误码及返回数据
                        callback.onError(errCode, errMsg);
                    }
                });
    }

    /**
     * 获取状态条件设备列表
     *
     * @param callback callback
     */
    public void getStatusConDeviceList(final IEZIoTResultCallback<List<FeatureDeviceInfo>> callback) {
        // Same flow and even the same response type as getEventConDeviceList. These devices go
        // with getStatusConDeviceRuleDetail and createStatusDeviceCondition.
        mSceneApi.getStatusConDeviceList()
                .enqueue(new EzvizCallback<GetEventConDeviceListResp>() {
                    public void onPrepare(EzvizCall<GetEventConDeviceListResp> call) {
                        //准备开始执行请求
                    }

                    @Override
                    public void onResponse(EzvizCall<GetEventConDeviceListResp> call, GetEventConDeviceListResp result) {
                        //数据解析成功
                        callback.onSuccess(result.featureDeviceInfos);
                    }

                    public void onFailure(EzvizCall<GetEventConDeviceListResp> call, Throwable throwable,
                                          int errCode, String errMsg) {
                        //解析失败，返回错误码及返回数据
                        callback.onError(errCode, errMsg);
                    }
                });
    }

    /**
     * 获取状态条件设备可被触发的特征属性
     *
     * @param featureDeviceInfo featureDeviceInfo
     * @param callback callback
     */
    public void getStatusConDeviceRuleDetail(FeatureDeviceInfo featureDeviceInfo, final IEZIoTResultCallback<List<FeatureDeviceDetailInfo>> callback) {
        // Mirrors getEventConDeviceRuleDetail for status conditions, using the same serial and
        // local index from the chosen device.
        mSceneApi.getStatusConDeviceRuleDetail(featureDeviceInfo.getDeviceSerial(), featureDeviceInfo.getLocalIndex())
                .enqueue(new EzvizCallback<GetStatusConDeviceDetailResp>() {
                    public void onPrepare(EzvizCall<GetStatusConDeviceDetailResp> call) {
                        //准备开始执行请求
                    }

                    @Override
                    public void onResponse(EzvizCall<GetStatusConDeviceDetailResp> call, GetStatusConDeviceDetailResp result) {
                        //数据解析成功
                        List<GetStatusConDeviceDetailResp.IfFeatureDeviceInfo> ifFeatureDeviceDetailInfos = result.featureDeviceDetailInfos;

                        List<FeatureDeviceDetailInfo> featureDeviceDetailInfos = new ArrayList<>();
                        for (GetStatusConDeviceDetailResp.IfFeatureDeviceInfo ifFeatureDeviceInfo : ifFeatureDeviceDetailInfos) {
                            FeatureDeviceDetailInfo featureDeviceDetailInfo = new FeatureDeviceDetailInfo();
                            // Here category and type come from conditionCategory and conditionType
                            // instead of onType and onSubType. Everything else matches the event
                            // version, including calling parseFeatureSchema after the setters.
                            featureDeviceDetailInfo.setCategory(ifFeatureDeviceInfo.conditionCategory);
                            featureDeviceDetailInfo.setType(ifFeatureDeviceInfo.conditionType);
                            featureDeviceDetailInfo.setFeatureSchema(ifFeatureDeviceInfo.featureSchema.toString());
                            featureDeviceDetailInfo.setDomainIdentifier(ifFeatureDeviceInfo.domainIdentifier);
                            featureDeviceDetailInfo.setIdentifier(ifFeatureDeviceInfo.identifier);

                            List<FeatureDeviceDetailInfo.FeatureItem> featureItems = mPresenter.parseFeatureSchema(featureDeviceDetailInfo);
                            featureDeviceDetailInfo.setFeatureItems(featureItems);

                            featureDeviceDetailInfos.add(featureDeviceDetailInfo);
                        }

                        callback.onSuccess(featureDeviceDetailInfos);
                    }

                    public void onFailure(EzvizCall<GetStatusConDeviceDetailResp> call, Throwable throwable,
                                          int errCode, String errMsg) {
                        //解析失败，返回错误码及返回数据
                        callback.onError(errCode, errMsg);
                    }
                });
    }

    /**
     * 创建时间事件条件
     *
     * @param hourTime     hourTime
     * @param minTime      minTime
     * @param recycleTimes recycleTimes
     */
    public EventConditionInfo createTimeEventCondition(String hourTime, String minTime, int[] recycleTimes) {
        // Builds a timing trigger locally without any request. The result is the
        // EventConditionInfo type that createScene takes as its trigger.
        EventConditionInfo eventConditionInfo = new EventConditionInfo();

        // Time event payload: minute and hour are stored as the given strings and weeks as a
        // JSONArray of the given days. On JSONException the stack trace is printed and the partly
        // filled object is still used.
        JSONObject eventData = new JSONObject();
        // For example, hourTime "07", minTime "30" and recycleTimes {1, 3} give eventData with
        // minute "30", hour "07" and weeks [1, 3]. The hour and minute are kept as strings, not
        // numbers.
        try {
            eventData.put("minute", minTime);
            eventData.put("hour", hourTime);
            eventData.put("weeks", JSONObject.wrap(recycleTimes));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        eventConditionInfo.setEventData(eventData);
        // The type TIME_EVENT and sub-type TIMING are fixed. TIMING is the same tag
        // getEventConCategoryList uses for its timing entry, and the event source is the fixed
        // string "0".
        eventConditionInfo.setEventType("TIME_EVENT");
        eventConditionInfo.setEventSubType("TIMING");
        eventConditionInfo.setEventSource("0");

        return eventConditionInfo;
    }

    /**
     * 创建事件设备事件条件
     *
     * @param eventDeviceInfo  eventDeviceInfo
     * @param detailDeviceInfo detailDeviceInfo
     * @param featureItem      featureItem
     */
    public EventConditionInfo createEventDeviceCondition(FeatureDeviceInfo eventDeviceInfo,
                                               FeatureDeviceDetailInfo detailDeviceInfo,
                                               FeatureDeviceDetailInfo.FeatureItem featureItem) {
        // Device identity comes from eventDeviceInfo: serial, local index, resource name, device
        // type, group and online state. The feature identifiers come from detailDeviceInfo, and
        // the value, data type, judge method and name come from featureItem. The result only holds
        // together when all three arguments describe the same device and feature.
        EventConditionInfo eventConditionInfo = new EventConditionInfo();
            
        eventConditionInfo.setDataType(featureItem.getDataType());
        eventConditionInfo.setDomainIdentifier(detailDeviceInfo.getDomainIdentifier());
        // The chosen feature value becomes eventData, and its display name becomes eventDesc.
        eventConditionInfo.setEventData(featureItem.getFeatureValue());
        eventConditionInfo.setEventDesc(featureItem.getFeatureName());
        eventConditionInfo.setEventSource(eventDeviceInfo.getDeviceSerial());
        // The type and sub-type are fixed strings for device events, and resourceType is always
        // set to an empty string instead of being copied.
        eventConditionInfo.setEventSubType("DEVICE_EVENT_V3_EVENT");
        eventConditionInfo.setEventType("DEVICE_EVENT");
        eventConditionInfo.setIdentifier(detailDeviceInfo.getIdentifier());
        eventConditionInfo.setJudgeMethod(featureItem.getJudgeMethod());
        eventConditionInfo.setLocalIndex(eventDeviceInfo.getLocalIndex());
        eventConditionInfo.setResourceName(eventDeviceInfo.getResourceName());
        eventConditionInfo.setResourceType("");
        eventConditionInfo.setDeviceType(eventDeviceInfo.getDeviceType());
        eventConditionInfo.setGroupName(eventDeviceInfo.getGroupName());
        eventConditionInfo.setGroupId(eventDeviceInfo.getGroupId());
        eventConditionInfo.setOnline(eventDeviceInfo.isOnline());

        return eventConditionInfo;
    }

    /**
     * 创建状态设备条件
     *
     * @param eventDeviceInfo  eventDeviceInfo
     * @param detailDeviceInfo detailDeviceInfo
     * @param featureItem      featureItem
     */
    public ConditionInfo createStatusDeviceCondition(FeatureDeviceInfo eventDeviceInfo,
                                                             FeatureDeviceDetailInfo detailDeviceInfo,
                                                             FeatureDeviceDetailInfo.FeatureItem featureItem) {
        // Uses the same field mapping as createEventDeviceCondition, but builds a ConditionInfo
        // for createScene's ifInfoQos list, with category DEVICE_STATUS and type V3_STATUS.
        ConditionInfo conditionInfo = new ConditionInfo();

        conditionInfo.setDataType(featureItem.getDataType());
        conditionInfo.setDomainIdentifier(detailDeviceInfo.getDomainIdentifier());
        conditionInfo.setConditionData(featureItem.getFeatureValue());
        conditionInfo.setConditionDesc(featureItem.getFeatureName());
        // The device serial becomes conditionSource, in the same way it becomes eventSource for
        // event conditions.
        conditionInfo.setConditionSource(eventDeviceInfo.getDeviceSerial());
        conditionInfo.setConditionCategory("DEVICE_STATUS");
        conditionInfo.setConditionType("V3_STATUS");
        conditionInfo.setIdentifier(detailDeviceInfo.getIdentifier());
        conditionInfo.setJudgeMethod(featureItem.getJudgeMethod());
        conditionInfo.setLocalIndex(eventDeviceInfo.getLocalIndex());
        conditionInfo.setResourceName(eventDeviceInfo.getResourceName());
        conditionInfo.setResourceType("");
        conditionInfo.setDeviceType(eventDeviceInfo.getDeviceType());
        conditionInfo.setGroupName(eventDeviceInfo.getGroupName());
        conditionInfo.setGroupId(eventDeviceInfo.getGroupId());
        conditionInfo.setOnline(eventDeviceInfo.isOnline());

        return conditionInfo;
    }

    /**
     * 创建设备动作
     *
     * @param eventDeviceInfo  eventDeviceInfo
     * @param detailDeviceInfo detailDeviceInfo
     * @param featureItem      featureItem
     */
    public ActionInfo createDeviceAction(FeatureDeviceInfo eventDeviceInfo,
                                         FeatureDeviceDetailInfo detailDeviceInfo,
                                         FeatureDeviceDetailInfo.FeatureItem featureItem) {
        // Builds a device action for thenInfoQos. The serial becomes actionTarget and the feature
        // value becomes actionParams.
        ActionInfo actionInfo = new ActionInfo();

        actionInfo.setDataType(featureItem.getDataType());
        actionInfo.setDomainIdentifier(detailDeviceInfo.getDomainIdentifier());
        actionInfo.setActionParams(featureItem.getFeatureValue());
        actionInfo.setActionParamsDesc(featureItem.getFeatureName());
        actionInfo.setActionTarget(eventDeviceInfo.getDeviceSerial());
        // The action type V3_STATUS is the same string status conditions use as their type. The
        // category DEVICE_ACTION separates device actions from the MANUAL_ACTION entries built
        // below.
        actionInfo.setTargetCategory("DEVICE_ACTION");
        actionInfo.setActionType("V3_STATUS");
        actionInfo.setIdentifier(detailDeviceInfo.getIdentifier());
        actionInfo.setLocalIndex(eventDeviceInfo.getLocalIndex());
        actionInfo.setResourceName(eventDeviceInfo.getResourceName());
        // resourceCategory is always set to an empty string rather than copied from the device.
        actionInfo.setResourceCategory("");
        actionInfo.setDeviceType(eventDeviceInfo.getDeviceType());
        actionInfo.setGroupName(eventDeviceInfo.getGroupName());
        actionInfo.setGroupId(eventDeviceInfo.getGroupId());
        actionInfo.setOnline(eventDeviceInfo.isOnline());
        return actionInfo;
    }

    /**
     * 创建场景动作项
     *
     * @param sceneId sceneId
     */
    public ActionInfo createSceneAction(int sceneId) {
        // An action that links to another scene. The scene id itself is the action parameter, and
        // no device fields are set.
        ActionInfo actionInfo = new ActionInfo();

        actionInfo.setActionParams(sceneId);
        actionInfo.setActionType("LINK_SCENE");
        actionInfo.setTargetCategory("MANUAL_ACTION");

        return actionInfo;
    }

    /**
     * 创建时间延迟动作
     *
     * @param delayTime delayTime
     */
    public ActionInfo createDelayAction(int delayTime) {
        // A delay step in the action list. delayTime is passed through unchanged, with no range
        // check. It shares the MANUAL_ACTION category with scene links, and the action type
        // TIME_OPERATE is what tells the two apart.
        ActionInfo thenActionInfo = new ActionInfo();

        thenActionInfo.setActionParams(delayTime);
        thenActionInfo.setActionType("TIME_OPERATE");
        thenActionInfo.setTargetCategory("MANUAL_ACTION");

        return thenActionInfo;
    }

    /**
     * 获取动作条件设备列表
     *
     * @param callback callback
     */
    public void getActionDeviceList(final IEZIoTResultCallback<List<FeatureDeviceInfo>> callback) {
        // Same response type and flow as the other device lists. These entries go with
        // getActionDeviceRuleDetail and createDeviceAction.
        mSceneApi.getActionDeviceList()
                .enqueue(new EzvizCallback<GetEventConDeviceListResp>() {
                    public void onPrepare(EzvizCall<GetEventConDeviceListResp> call) {
                        //准备开始执行请求
                    }

                    @Override
                    public void onResponse(EzvizCall<GetEventConDeviceListResp> call, GetEventConDeviceListResp result) {
                        //数据解析成功
                        callback.onSuccess(result.featureDeviceInfos);
                    }

                    public void onFailure(EzvizCall<GetEventConDeviceListResp> call, Throwable throwable,
                                          int errCode, String errMsg) {
                        //解析失败，返回错误码及返回数据
                        callback.onError(errCode, errMsg);
                    }
                });
    }

    /**
     * 获取动作设备可被执行的特征属性
     *
     * @param featureDeviceInfo featureDeviceInfo
     * @param callback callback
     */
    public void getActionDeviceRuleDetail(FeatureDeviceInfo featureDeviceInfo, final IEZIoTResultCallback<List<FeatureDeviceDetailInfo>> callback) {
        // Mirrors the event and status detail calls for actions, identifying the device by serial
        // and local index.
        mSceneApi.getActionDeviceRuleDetail(featureDeviceInfo.getDeviceSerial(), featureDeviceInfo.getLocalIndex())
                .enqueue(new EzvizCallback<GetActionDeviceDetailResp>() {
                    public void onPrepare(EzvizCall<GetActionDeviceDetailResp> call) {
                        //准备开始执行请求
                    }

                    @Override
                    public void onResponse(EzvizCall<GetActionDeviceDetailResp> call, GetActionDeviceDetailResp result) {
                        //数据解析成功
                        List<GetActionDeviceDetailResp.ThenFeatureDeviceInfo> thenFeatureDeviceDetailInfos = result.featureDeviceDetailInfos;

                        List<FeatureDeviceDetailInfo> featureDeviceDetailInfos = new ArrayList<>();
                        for (GetActionDeviceDetailResp.ThenFeatureDeviceInfo thenFeatureDeviceInfo : thenFeatureDeviceDetailInfos) {
                            FeatureDeviceDetailInfo featureDeviceDetailInfo = new FeatureDeviceDetailInfo();
                            // For actions, category and type come from actionCategory and
                            // actionType. The rest of the conversion matches the event and status
                            // versions.
                            featureDeviceDetailInfo.setCategory(thenFeatureDeviceInfo.actionCategory);
                            featureDeviceDetailInfo.setType(thenFeatureDeviceInfo.actionType);
                            featureDeviceDetailInfo.setFeatureSchema(thenFeatureDeviceInfo.featureSchema.toString());
                            featureDeviceDetailInfo.setDomainIdentifier(thenFeatureDeviceInfo.domainIdentifier);
                            featureDeviceDetailInfo.setIdentifier(thenFeatureDeviceInfo.identifier);

                            List<FeatureDeviceDetailInfo.FeatureItem> featureItems = mPresenter.parseFeatureSchema(featureDeviceDetailInfo);
                            featureDeviceDetailInfo.setFeatureItems(featureItems);

                            featureDeviceDetailInfos.add(featureDeviceDetailInfo);
                        }

                        callback.onSuccess(featureDeviceDetailInfos);
                    }

                    public void onFailure(EzvizCall<GetActionDeviceDetailResp> call, Throwable throwable,
                                          int errCode, String errMsg) {
                        //解析失败，返回错误码及返回数据
                        callback.onError(errCode, errMsg);
                    }
                });
    }
}
