/*
 * Checks the manager's local builders with no initWithParams and no server. The category lists
 * arrive through a Reply callback, while the builders return their object directly. The shared
 * fixtures describe a plug (PLUG0001) with a PowerSwitch feature and an on item of value true.
 * Each assertion traces one fixture field into the built object, and SceneNetworkTest reuses these
 * fixtures.
 */
package com.dorrelix.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dorrelix.example.Reply;
import com.dorrelix.smart.model.ActionInfo;
import com.dorrelix.smart.model.CategoryInfo;
import com.dorrelix.smart.model.ConditionInfo;
import com.dorrelix.smart.model.EventConditionInfo;
import com.dorrelix.smart.model.FeatureDeviceDetailInfo;
import com.dorrelix.smart.model.FeatureDeviceInfo;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The jobs that need no server: categories, conditions and actions built on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneBuildersTest {

    /**
     * The manager singleton; these tests never call initWithParams on it.
     */
    private final DorreLixSmartManager manager = DorreLixSmartManager.getInstance();

    @Test
    public void eventCategoriesAreTimingThenDevice() throws Exception {
        Reply<List<CategoryInfo>> reply = new Reply<>();
        // The callback arrives before get returns; get waits at most 10 seconds.
        manager.getEventConCategoryList(reply);
        List<CategoryInfo> categories = reply.get();
        // The order is asserted, so timing must stay first and device second.
        assertEquals(2, categories.size());
        assertEquals("TIMING", categories.get(0).getCategoryTag());
        assertEquals("DEVICE", categories.get(1).getCategoryTag());
    }

    @Test
    public void statusCategoriesAreDeviceOnly() throws Exception {
        Reply<List<CategoryInfo>> reply = new Reply<>();
        manager.getStatusConCategoryList(reply);
        List<CategoryInfo> categories = reply.get();
        // Status conditions have no timing category.
        assertEquals(1, categories.size());
        assertEquals("DEVICE", categories.get(0).getCategoryTag());
    }

    @Test
    public void timeEventCarriesHourMinuteAndWeeks() throws Exception {
        // Hour and minute are strings; the weekdays are an int array.
        EventConditionInfo event = manager.createTimeEventCondition("07", "30", new int[]{1, 3, 5});
        assertEquals("TIME_EVENT", event.getEventType());
        assertEquals("TIMING", event.getEventSubType());
        assertEquals("0", event.getEventSource());
        // Before sending, eventData is an org.json JSONObject, so the cast holds.
        JSONObject data = (JSONObject) event.getEventData();
        assertEquals("07", data.getString("hour"));
        assertEquals("30", data.getString("minute"));
        // Re-parsing the JSON text yields weeks as a JSONArray however the builder stored the
        // array, so its text can be compared.
        assertEquals("[1,3,5]", new JSONObject(data.toString()).getJSONArray("weeks").toString());
    }

    @Test
    public void deviceEventTakesDeviceFeatureAndItem() {
        EventConditionInfo event = manager.createEventDeviceCondition(device(), feature(), item());
        assertEquals("DEVICE_EVENT", event.getEventType());
        assertEquals("DEVICE_EVENT_V3_EVENT", event.getEventSubType());
        assertEquals("PLUG0001", event.getEventSource());
        assertEquals("1", event.getLocalIndex());
        assertEquals("Power", event.getDomainIdentifier());
        assertEquals("PowerSwitch", event.getIdentifier());
        // true is boxed to Boolean and compared by equals, so the item's value must be copied with
        // its type.
        assertEquals(true, event.getEventData());
        assertEquals("on", event.getEventDesc());
        assertEquals("string_equals", event.getJudgeMethod());
        assertEquals("boolean", event.getDataType());
        assertEquals("Study", event.getGroupName());
        // The fixture never sets online, so the primitive default false is copied.
        assertFalse(event.isOnline());
    }

    @Test
    public void statusConditionTakesDeviceFeatureAndItem() {
        // Unlike the event, a status condition also carries the device type.
        ConditionInfo condition = manager.createStatusDeviceCondition(device(), feature(), item());
        assertEquals("DEVICE_STATUS", condition.getConditionCategory());
        assertEquals("V3_STATUS", condition.getConditionType());
        assertEquals("PLUG0001", condition.getConditionSource());
        assertEquals("PowerSwitch", condition.getIdentifier());
        assertEquals(true, condition.getConditionData());
        assertEquals("on", condition.getConditionDesc());
        assertEquals("SmartPlug", condition.getDeviceType());
    }

    @Test
    public void deviceActionTargetsTheDevice() {
        ActionInfo action = manager.createDeviceAction(device(), feature(), item());
        assertEquals("DEVICE_ACTION", action.getTargetCategory());
        assertEquals("V3_STATUS", action.getActionType());
        assertEquals("PLUG0001", action.getActionTarget());
        assertEquals("PowerSwitch", action.getIdentifier());
        assertEquals(true, action.getActionParams());
        assertEquals("on", action.getActionParamsDesc());
        assertEquals("Desk lamp plug", action.getResourceName());
    }

    @Test
    public void sceneAndDelayActionsCarryTheirNumber() {
        ActionInfo scene = manager.createSceneAction(12);
        assertEquals("LINK_SCENE", scene.getActionType());
        assertEquals("MANUAL_ACTION", scene.getTargetCategory());
        // This passes only while the number is stored as an Integer, since equals does not treat a
        // Long or Double 12 as equal.
        assertEquals(12, scene.getActionParams());
        ActionInfo delay = manager.createDelayAction(90);
        assertEquals("TIME_OPERATE", delay.getActionType());
        assertEquals("MANUAL_ACTION", delay.getTargetCategory());
        assertEquals(90, delay.getActionParams());
    }

    /**
     * Package-visible so that SceneNetworkTest builds its status condition from the same fixtures.
     */
    static FeatureDeviceInfo device() {
        FeatureDeviceInfo device = new FeatureDeviceInfo();
        device.setDeviceSerial("PLUG0001");
        device.setLocalIndex("1");
        device.setResourceName("Desk lamp plug");
        device.setDeviceType("SmartPlug");
        device.setGroupName("Study");
        return device;
    }

    /**
     * No items or schema, because the builders take the item as a separate argument.
     */
    static FeatureDeviceDetailInfo feature() {
        FeatureDeviceDetailInfo feature = new FeatureDeviceDetailInfo();
        feature.setDomainIdentifier("Power");
        feature.setIdentifier("PowerSwitch");
        return feature;
    }

    /**
     * Value true, name on, type boolean and judge method string_equals, each asserted where the
     * builders copy it.
     */
    static FeatureDeviceDetailInfo.FeatureItem item() {
        FeatureDeviceDetailInfo.FeatureItem item = new FeatureDeviceDetailInfo.FeatureItem();
        item.setFeatureName("on");
        item.setFeatureValue(true);
        item.setDataType("boolean");
        item.setJudgeMethod("string_equals");
        return item;
    }
}
