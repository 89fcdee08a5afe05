/*
 * Converts between the scene-detail response, the app's SceneInfo model and the save request, and
 * turns a device feature's JSON schema into a list of selectable feature items. convertSceneDetail
 * and convertSceneInfoReq run in opposite directions. convertSceneInfoReq uses convertBaseInfoQu
 * to move the nested effect-time fields back to the top level of the rule base info.
 * onConvertCondition and conditionConvertOnInfo are field-by-field inverses for event conditions.
 * parseFeatureSchema reads the schema's top-level type and passes the parsed object to one of
 * three private parsers; the class holds no state, so calls need no order.
 */
package com.dorrelix.smart

import android.text.TextUtils
import com.dorrelix.smart.http.bean.BaseRuleInfo
import com.dorrelix.smart.http.bean.GetSceneDetailResp
import com.dorrelix.smart.http.bean.SceneInfoReq
import com.dorrelix.smart.model.BaseSceneInfo
import com.dorrelix.smart.model.ConditionInfo
import com.dorrelix.smart.model.EffectTimeInfo
import com.dorrelix.smart.model.FeatureDeviceDetailInfo
import com.dorrelix.smart.model.SceneInfo
import org.json.JSONObject

class ScenePresenter {

    /**
     * ruleInfo 转为 智能详情
     */
    fun convertSceneDetail(ruleInfo: GetSceneDetailResp.RuleInfoTo): SceneInfo =
            SceneInfo().apply {
                // Rule base fields are split: the time window goes into a nested EffectTimeInfo
                // and the rest goes straight onto BaseSceneInfo, with ruleId becoming sceneId and
                // ruleName becoming sceneName.
                val base = ruleInfo.ruleBaseInfoQo
                baseSceneInfo = BaseSceneInfo().apply {
                    effectTimeInfo = EffectTimeInfo().apply {
                        this.endTime = base.endTime
                        this.startTime = base.startTime
                        this.weekdays = base.weekdays
                    }
                    this.sceneId = base.ruleId
                    this.enableSwitch = base.enableSwitch
                    this.familyId = base.familyId
                    this.sceneName = base.ruleName
                    this.homePageDisplaySwitch = base.homePageDisplaySwitch
                    this.sceneType = base.sceneType
                }
                // The event condition is assigned as the same object and is not passed through
                // onConvertCondition. Both condition lists are copied into new ArrayLists, so
                // adding or removing entries on the scene leaves the response's lists unchanged,
                // though the elements themselves are shared.
                eventConditionInfo = ruleInfo.onInfoQo
                statusConditionInfos = ArrayList(ruleInfo.ifInfoQos)
                actionInfos = ArrayList(ruleInfo.thenInfoQos)

            }

    /**
     * Maps response event names onto condition names: eventType becomes conditionCategory,
     * eventSubType becomes conditionType and online becomes isOnline; every other copied field
     * keeps its name.
     */
    fun onConvertCondition(onInfo: GetSceneDetailResp.OnInfo): ConditionInfo {
        return ConditionInfo().apply {
            conditionCategory = onInfo.eventType
            conditionData = onInfo.eventData
            conditionDesc = onInfo.eventDesc
            conditionSource = onInfo.eventSource
            conditionType = onInfo.eventSubType
            deviceType = onInfo.deviceType
            dataType = onInfo.dataType
            domainIdentifier = onInfo.domainIdentifier
            groupName = onInfo.groupName
            identifier = onInfo.identifier
            judgeMethod = onInfo.judgeMethod
            localIndex = onInfo.localIndex
            isOnline = onInfo.online
            onlineStatus = onInfo.onlineStatus
            resourceName = onInfo.resourceName
            resourceType = onInfo.resourceType
        }
    }

    /**
     * 构造请求
     */
    fun convertSceneInfoReq(sceneInfo: SceneInfo): SceneInfoReq {
        // Unlike convertSceneDetail, the event condition and both lists are passed by reference,
        // so later edits to sceneInfo's lists also show up in the request.
        return SceneInfoReq().apply {
            ifInfoQos = sceneInfo.statusConditionInfos
            onInfoQo = sceneInfo.eventConditionInfo
            thenInfoQos = sceneInfo.actionInfos
            ruleBaseInfoQo = convertBaseInfoQu(sceneInfo.baseSceneInfo)
        }
    }

    /**
     * ConditionInfo 转为 OnInfo
     */
    fun conditionConvertOnInfo(conditionInfo: ConditionInfo): GetSceneDetailResp.OnInfo {
        // Reverse of onConvertCondition over the same sixteen fields, so a round trip through both
        // methods restores each of those fields.
        return GetSceneDetailResp.OnInfo().apply {
            eventType = conditionInfo.conditionCategory
            eventSubType = conditionInfo.conditionType
            eventData = conditionInfo.conditionData
            eventDesc = conditionInfo.conditionDesc
            eventSource = conditionInfo.conditionSource
            deviceType = conditionInfo.deviceType
            dataType = conditionInfo.dataType
            domainIdentifier = conditionInfo.domainIdentifier
            groupName = conditionInfo.groupName
            identifier = conditionInfo.identifier
            judgeMethod = conditionInfo.judgeMethod
            localIndex = conditionInfo.localIndex
            online = conditionInfo.isOnline
            onlineStatus = conditionInfo.onlineStatus
            resourceName = conditionInfo.resourceName
            resourceType = conditionInfo.resourceType
        }
    }


    /**
     * baseinfo
     */
    fun convertBaseInfoQu(baseSceneInfo: BaseSceneInfo): BaseRuleInfo {
        // Flattens effectTimeInfo back into top-level endTime, startTime and weekdays, which
        // undoes the nesting built in convertSceneDetail.
        return BaseRuleInfo().apply {
            this.endTime = baseSceneInfo.effectTimeInfo.endTime
            this.startTime = baseSceneInfo.effectTimeInfo.startTime
            this.weekdays = baseSceneInfo.effectTimeInfo.weekdays
            this.ruleId = baseSceneInfo.sceneId
            this.enableSwitch = baseSceneInfo.enableSwitch
            this.familyId = baseSceneInfo.familyId
            this.ruleName = baseSceneInfo.sceneName
            this.homePageDisplaySwitch = baseSceneInfo.homePageDisplaySwitch
            this.sceneType = baseSceneInfo.sceneType
        }
    }


    fun parseFeatureSchema(featureDeviceDetailInfo: FeatureDeviceDetailInfo): List<FeatureDeviceDetailInfo.FeatureItem>? {
        // An empty or null schema gives null. A non-empty string that is not valid JSON makes the
        // JSONObject constructor throw JSONException.
        if (TextUtils.isEmpty(featureDeviceDetailInfo.featureSchema)) return null
        val obj = JSONObject(featureDeviceDetailInfo.featureSchema)
        // The type value is compared with equals, so a missing type, a non-string type or any
        // other type name falls through to null.
        return when (obj.opt("type")) {
            "array" -> parseFeatureSchemaArray(obj, featureDeviceDetailInfo)
            "boolean" -> parseFeatureSchemaBoolean(obj, featureDeviceDetailInfo)
            "integer" -> parseFeatureSchemaInteger(obj, featureDeviceDetailInfo)
            else -> null
        }
    }

    private fun parseFeatureSchemaArray(obj: JSONObject, featureDeviceDetailInfo: FeatureDeviceDetailInfo): List<FeatureDeviceDetailInfo.FeatureItem>? {

        // Both arrays sit under items.properties.defendMode. A missing level anywhere in the chain
        // yields null, and the method then returns null.
        val array = obj.optJSONObject("items")?.optJSONObject("properties")?.optJSONObject("defendMode")?.optJSONArray("enum")
        val arrayDesc = obj.optJSONObject("items")?.optJSONObject("properties")?.optJSONObject("defendMode")?.optJSONArray("enumDescription")
        // optString gives an empty string when items has no type, and null only when items itself
        // is missing.
        val itemType = obj.optJSONObject("items")?.optString("type")
        // 无法解析
        if (array == null || arrayDesc == null) {
            return null
        }
        val items = ArrayList<FeatureDeviceDetailInfo.FeatureItem>()

        // Only the identifiers defendModeSwitch and alarm produce entries; any other identifier
        // returns an empty list rather than null.
        if (featureDeviceDetailInfo.identifier == "defendModeSwitch") {
            for (x in 0 until array.length()) {
                // Entries are paired by index. If enumDescription is shorter than enum, the
                // indexed read throws, and a non-string enum entry fails the cast.
                val k = array[x];
                val v = arrayDesc[x]
                items.add(FeatureDeviceDetailInfo.FeatureItem().apply {
                    // The stored value is itself a JSON string, and the enum value becomes the
                    // item's name. For example, description x gives
                    // {"defendMode":"x","defendSwitch":true}.
                    JSONObject().apply {
                        put("defendMode", v)
                        put("defendSwitch", true)
                    }.let {
                        featureName = k as String
                        featureValue = it.toString()
                        dataType = itemType
                        judgeMethod = "string_equals"
                    }
                })
            }
        } else if (featureDeviceDetailInfo.identifier == "alarm") {
            for (x in 0 until array.length()) {
                val k = array[x];
                val v = arrayDesc[x]
                items.add(FeatureDeviceDetailInfo.FeatureItem().apply {
                    featureName = k as String
                    // Here the description itself is the value, with no wrapping object.
                    featureValue = v
                    dataType = itemType
                    judgeMethod = "string_equals"
                })
            }
        }
        return items
    }

    private fun parseFeatureSchemaBoolean(obj: JSONObject, featureDeviceDetailInfo: FeatureDeviceDetailInfo): List<FeatureDeviceDetailInfo.FeatureItem>? {
        // Because of the dispatch in parseFeatureSchema, dataType here is always boolean.
        val dataType = obj.optString("type")
        // Two fixed items, one with true and one with false, are returned in that order whatever
        // else the schema holds.
        val featureOpen = FeatureDeviceDetailInfo.FeatureItem().apply {
            featureName = "开"
            featureValue = true
            this.dataType = dataType
            judgeMethod = "string_equals"
        }
        val featureClose = FeatureDeviceDetailInfo.FeatureItem().apply {
            featureName = "关"
            featureValue = false
            this.dataType = dataType
            judgeMethod = "string_equals"
        }
        return ArrayList<FeatureDeviceDetailInfo.FeatureItem>().apply {
            add(featureOpen)
            add(featureClose)
        }
    }


    private fun parseFeatureSchemaInteger(obj: JSONObject, featureDeviceDetailInfo: FeatureDeviceDetailInfo): List<FeatureDeviceDetailInfo.FeatureItem>? {
        val dataType = obj.optString("type")
        // Unlike the array case, enum and enumDescription are read at the schema's top level.
        val enumArray = obj.optJSONArray("enum")
        val enumDescArray = obj.optJSONArray("enumDescription")
        if (enumArray == null || enumDescArray == null) {
            return null
        }
        val items = ArrayList<FeatureDeviceDetailInfo.FeatureItem>()
        for (x in 0 until enumArray.length()) {
            // Name and value are the other way round from the array parser: the description is the
            // name and the enum entry is the value. For example, enum [0, 1] with enumDescription
            // [a, b] yields a to 0 and b to 1, both matched with number_equals.
            val k = enumDescArray[x];
            val v = enumArray[x]
            items.add(FeatureDeviceDetailInfo.FeatureItem().apply {
                featureName = k as String
                featureValue = v
                this.dataType = dataType
                judgeMethod = "number_equals"
            })
        }
        return items
    }


}
