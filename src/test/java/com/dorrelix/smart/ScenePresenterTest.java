/*
 * Checks two jobs of ScenePresenter: turning a scene's "on" event record into a ConditionInfo and
 * back again, and turning a feature's JSON schema text into the FeatureItem choices for that
 * feature. Each test builds its input, either by filling OnInfo fields or through the feature
 * helper, then calls one presenter method and checks the fields of the result. JUnit makes a new
 * instance of the class for each test method, so the presenter field carries no state from one
 * test to the next. The schema tests cover boolean, integer-enum and array schemas, and the shapes
 * that give null or an empty list.
 */
package com.dorrelix.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorrelix.smart.http.bean.GetSceneDetailResp;
import com.dorrelix.smart.model.ConditionInfo;
import com.dorrelix.smart.model.FeatureDeviceDetailInfo;
import com.dorrelix.smart.model.FeatureDeviceDetailInfo.FeatureItem;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScenePresenterTest {

    /**
     * Array schema whose items hold a single enum property, defendMode, with values home and away
     * described as Home and Away. Three tests share it to show that the feature identifier, not
     * the schema, decides the output: defendModeSwitch gives JSON text, alarm gives the
     * descriptions, and any other identifier gives nothing.
     */
    private static final String DEFEND_MODES = "{\"type\":\"array\",\"items\":{\"type\":\"object\",\"properties\":"
            + "{\"defendMode\":{\"enum\":[\"home\",\"away\"],\"enumDescription\":[\"Home\",\"Away\"]}}}}";

    private final ScenePresenter presenter = new ScenePresenter();

    @Test
    public void eventConvertsToConditionAndBack() {
        GetSceneDetailResp.OnInfo onInfo = new GetSceneDetailResp.OnInfo();
        onInfo.eventType = "DEVICE_EVENT";
        onInfo.eventSubType = "DEVICE_EVENT_V3_EVENT";
        onInfo.eventSource = "PLUG0001";
        onInfo.eventData = true;
        onInfo.identifier = "PowerSwitch";
        onInfo.online = true;
        onInfo.onlineStatus = 1;

        ConditionInfo condition = presenter.onConvertCondition(onInfo);
        assertEquals("DEVICE_EVENT", condition.getConditionCategory());
        assertEquals("DEVICE_EVENT_V3_EVENT", condition.getConditionType());
        assertEquals("PLUG0001", condition.getConditionSource());
        assertEquals(true, condition.getConditionData());

        // The condition's identifier, online and onlineStatus are never read here, yet they come
        // back unchanged, so ConditionInfo has to carry them through the round trip.
        GetSceneDetailResp.OnInfo back = presenter.conditionConvertOnInfo(condition);
        assertEquals("DEVICE_EVENT", back.eventType);
        assertEquals("DEVICE_EVENT_V3_EVENT", back.eventSubType);
        assertEquals("PLUG0001", back.eventSource);
        assertEquals("PowerSwitch", back.identifier);
        assertTrue(back.online);
        assertEquals(1, back.onlineStatus);
    }

    @Test
    public void emptyUnknownOrIncompleteSchemaGivesNoItems() {
        // Each of these gives null: an empty schema, a string type, an integer enum that has no
        // enumDescription, and an array whose items have no properties.
        assertNull(presenter.parseFeatureSchema(feature("PowerSwitch", "")));
        assertNull(presenter.parseFeatureSchema(feature("PowerSwitch", "{\"type\":\"string\"}")));
        assertNull(presenter.parseFeatureSchema(feature("WorkMode", "{\"type\":\"integer\",\"enum\":[0,1]}")));
        assertNull(presenter.parseFeatureSchema(feature("defendModeSwitch", "{\"type\":\"array\",\"items\":{}}")));
    }

    @Test
    public void booleanGivesOnAndOff() {
        List<FeatureItem> items = presenter.parseFeatureSchema(feature("PowerSwitch", "{\"type\":\"boolean\"}"));
        assertEquals(2, items.size());
        // The true choice comes first and is named 开; false follows as 关. A boolean still uses
        // string_equals as its judge method.
        assertEquals("开", items.get(0).getFeatureName());
        assertEquals(true, items.get(0).getFeatureValue());
        assertEquals("关", items.get(1).getFeatureName());
        assertEquals(false, items.get(1).getFeatureValue());
        assertEquals("boolean", items.get(1).getDataType());
        assertEquals("string_equals", items.get(1).getJudgeMethod());
    }

    @Test
    public void integerNamesEachEnumValueByItsDescription() {
        List<FeatureItem> items = presenter.parseFeatureSchema(
                feature("WorkMode", "{\"type\":\"integer\",\"enum\":[0,2],\"enumDescription\":[\"Cool\",\"Fan\"]}"));
        assertEquals(2, items.size());
        assertEquals("Fan", items.get(1).getFeatureName());
        // The value is the enum number 2 itself, not its index 1. The name comes from
        // enumDescription at that same index.
        assertEquals(2, items.get(1).getFeatureValue());
        assertEquals("integer", items.get(1).getDataType());
        assertEquals("number_equals", items.get(1).getJudgeMethod());
    }

    @Test
    public void defendModeSwitchValuesSwitchDefenceOn() throws Exception {
        List<FeatureItem> items = presenter.parseFeatureSchema(feature("defendModeSwitch", DEFEND_MODES));
        assertEquals(2, items.size());
        assertEquals("away", items.get(1).getFeatureName());
        // Here the value is JSON text, so it is cast to String and parsed. It pairs the
        // description (Away, not away) with defendSwitch set to true, while the name stays the raw
        // enum value.
        JSONObject value = new JSONObject((String) items.get(1).getFeatureValue());
        assertEquals("Away", value.getString("defendMode"));
        assertTrue(value.getBoolean("defendSwitch"));
        assertEquals("object", items.get(1).getDataType());
    }

    @Test
    public void alarmValuesAreTheDescriptions() {
        List<FeatureItem> items = presenter.parseFeatureSchema(feature("alarm", DEFEND_MODES));
        assertEquals(2, items.size());
        // For alarm the name is the raw enum value and the value is its description.
        assertEquals("home", items.get(0).getFeatureName());
        assertEquals("Home", items.get(0).getFeatureValue());
        assertEquals("string_equals", items.get(0).getJudgeMethod());
    }

    @Test
    public void arrayOfAnotherIdentifierGivesAnEmptyList() {
        // A complete array schema under an unknown identifier gives an empty list, not null; an
        // array schema whose items are empty gives null.
        assertEquals(0, presenter.parseFeatureSchema(feature("lightColour", DEFEND_MODES)).size());
    }

    /**
     * Only the identifier and the schema are set; every other field keeps its default.
     */
    private static FeatureDeviceDetailInfo feature(String identifier, String schema) {
        FeatureDeviceDetailInfo feature = new FeatureDeviceDetailInfo();
        feature.setIdentifier(identifier);
        feature.setFeatureSchema(schema);
        return feature;
    }
}
