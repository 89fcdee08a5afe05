/*
 * Drives the manager's network calls against a SceneRuleServer on a local port. The manager is
 * re-initialised before every test, each call blocks on a Reply, and the assertions read what the
 * server sent back. createScene reports no id, so the helpers create a scene, find its id by name
 * in the paged lists, and then read it back, in that order. Each scene test uses its own family
 * id, from 2 to 9, while the device lists and rule details come from the server's fixed devices.
 */
package com.dorrelix.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorrelix.common.model.BaseParams;
import com.dorrelix.example.Reply;
import com.dorrelix.smart.http.bean.GetSimpleSceneListResp;
import com.dorrelix.smart.model.ActionInfo;
import com.dorrelix.smart.model.ConditionInfo;
import com.dorrelix.smart.model.EffectTimeInfo;
import com.dorrelix.smart.model.EventConditionInfo;
import com.dorrelix.smart.model.FeatureDeviceDetailInfo;
import com.dorrelix.smart.model.FeatureDeviceInfo;
import com.dorrelix.smart.model.SceneInfo;
import com.dorrelix.smart.model.SimpleSceneInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sceneserver.SceneRuleServer;

/**
 * The network jobs, called as an app calls them, against the API server's stand-in. Each test
 * keeps its scenes in a family of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneNetworkTest {

    /**
     * Static so that one server serves the whole class; port 0 is passed, and the port it reports
     * goes into the API domain.
     */
    private static SceneRuleServer server;
    private final DorreLixSmartManager manager = DorreLixSmartManager.getInstance();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SceneRuleServer(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void init() {
        // Every test starts as session-1; a test may re-initialise afterwards.
        init("session-1");
    }

    private void init(String session) {
        BaseParams params = new BaseParams();
        params.setAppId("test-app");
        params.setSessionId(session);
        // The trailing slash is kept, as Retrofit requires of a base URL.
        params.setApiDomain("http://127.0.0.1:" + server.getPort() + "/");
        manager.initWithParams(RuntimeEnvironment.getApplication(), params);
    }

    @Test
    public void initWithParamsSendsTheSession() throws Exception {
        // With no session the server refuses the call, and its 401 reaches Reply.getErrCode, which
        // would throw if the call had succeeded.
        init(null);
        Reply<List<FeatureDeviceInfo>> refused = new Reply<>();
        manager.getActionDeviceList(refused);
        assertEquals(401, refused.getErrCode());

        // Calling initWithParams again with a session makes the same request succeed with the
        // three fixture devices.
        init("session-2");
        Reply<List<FeatureDeviceInfo>> served = new Reply<>();
        manager.getActionDeviceList(served);
        assertEquals(3, served.get().size());
    }

    @Test
    public void autoListHoldsScenesWithAnEvent() throws Exception {
        createManual(2, "Movie");
        // With a time event this scene is automatic; true makes sceneId look it up in the auto
        // list.
        int morning = create(2, "Morning", manager.createTimeEventCondition("07", "30", new int[]{1}), true);

        Reply<GetSimpleSceneListResp> reply = new Reply<>();
        manager.getAutoSceneList(0, 10, 2, reply);
        List<SimpleSceneInfo> scenes = reply.get().autoRules;
        // Only Morning is listed: Movie, created without an event, stays out of the auto list.
        assertEquals(1, scenes.size());
        // Scene ids arrive as strings.
        assertEquals(String.valueOf(morning), scenes.get(0).sceneId);
        assertEquals(1, scenes.get(0).sceneEnable);
        assertEquals("TIMING", scenes.get(0).simpleConditions.get(0).eventSubTypeEnum);
        // The delay of 60 comes back as the string 60 in the simple list.
        assertEquals("60", scenes.get(0).simpleActions.get(0).actionParams);
    }

    @Test
    public void manualListComesAPageAtATime() throws Exception {
        createManual(3, "Movie");
        createManual(3, "Party");

        Reply<GetSimpleSceneListResp> first = new Reply<>();
        // Page 0 of size 1 in family 3 holds the first scene created.
        manager.getManualSceneList(0, 1, 3, first);
        assertEquals("Movie", first.get().autoRules.get(0).sceneName);
        // hasNext is true because Party remains on page 1.
        assertTrue(first.get().hasNext);

        Reply<GetSimpleSceneListResp> second = new Reply<>();
        manager.getManualSceneList(1, 1, 3, second);
        assertEquals("Party", second.get().autoRules.get(0).sceneName);
        // Page 1 is the last page, so hasNext is false.
        assertFalse(second.get().hasNext);
    }

    @Test
    public void detailReadsBackWhatWasCreated() throws Exception {
        EffectTimeInfo effectTime = new EffectTimeInfo();
        effectTime.setStartTime("08:00");
        effectTime.setEndTime("20:00");
        // The weekdays are a JSON array written as a string.
        effectTime.setWeekdays("[1,2]");
        ConditionInfo condition = manager.createStatusDeviceCondition(SceneBuildersTest.device(), SceneBuildersTest.feature(), SceneBuildersTest.item());
        Reply<Void> created = new Reply<>();
        // The overload that also takes an effect window; the event, the status condition and the
        // delay action are all sent.
        manager.createScene("Wake", false, 4, 1, effectTime, manager.createTimeEventCondition("07", "30", new int[]{1, 3}),
                Collections.singletonList(condition), actions(), created);
        created.get();

        // Looked up in the auto list because the scene has a time event.
        SceneInfo scene = detail(sceneId(4, "Wake", true));
        assertEquals("Wake", scene.getBaseSceneInfo().getSceneName());
        assertEquals(4, scene.getBaseSceneInfo().getFamilyId());
        assertEquals(1, scene.getBaseSceneInfo().getEnableSwitch());
        assertEquals("20:00", scene.getBaseSceneInfo().getEffectTimeInfo().getEndTime());
        // Read back, eventData is no longer a JSONObject but a Map parsed by Gson.
        Map<?, ?> eventData = (Map<?, ?>) scene.getEventConditionInfo().getEventData();
        assertEquals("07", eventData.get("hour"));
        // Gson reads JSON numbers into Object as Double, so weeks 1 and 3 return as 1.0 and 3.0.
        assertEquals(Arrays.asList(1.0, 3.0), eventData.get("weeks"));
        assertEquals("PLUG0001", scene.getStatusConditionInfos().get(0).getConditionSource());
        assertEquals("TIME_OPERATE", scene.getActionInfos().get(0).getActionType());
    }

    @Test
    public void executeRunsAScene() throws Exception {
        int sceneId = createManual(5, "Lights");
        Reply<Void> executed = new Reply<>();
        manager.executeScene(sceneId, executed);
        // Success means only that get does not throw: no error callback arrives within 10 seconds.
        executed.get();
    }

    @Test
    public void jobOnAMissingSceneGetsTheServersError() throws Exception {
        Reply<Void> reply = new Reply<>();
        manager.executeScene(9999, reply);
        // The server's code and message reach onError as sent, whether they come in the body's
        // meta or as the HTTP status.
        assertEquals(404, reply.getErrCode());
        // getErrMsg checks for an error first, so it too throws on success.
        assertEquals("rule 9999 does not exist", reply.getErrMsg());
    }

    @Test
    public void deleteRemovesTheScene() throws Exception {
        int sceneId = createManual(6, "Lights");
        Reply<Void> deleted = new Reply<>();
        manager.deleteScene(sceneId, deleted);
        deleted.get();

        Reply<SceneInfo> detail = new Reply<>();
        manager.getSceneDetail(sceneId, detail);
        // The deleted id now gets 404.
        assertEquals(404, detail.getErrCode());
    }

    @Test
    public void operateAutoSceneSwitchesItOff() throws Exception {
        int sceneId = create(7, "Night", manager.createTimeEventCondition("22", "00", new int[]{7}), true);
        Reply<Void> switched = new Reply<>();
        // false switches the automatic scene off; detail then reports enableSwitch 0.
        manager.operateAutoScene(sceneId, false, switched);
        switched.get();
        assertEquals(0, detail(sceneId).getBaseSceneInfo().getEnableSwitch());
    }

    @Test
    public void createSceneOverloadsFillTheDefaultWindowAndHomePage() throws Exception {
        // The eight-argument overload, given false and no effect window, stores home-page display
        // 0 and the window 00:00 to T00:00 on all seven weekdays.
        SceneInfo hidden = detail(createManual(8, "Hidden"));
        assertEquals(0, hidden.getBaseSceneInfo().getHomePageDisplaySwitch());
        assertEquals("00:00", hidden.getBaseSceneInfo().getEffectTimeInfo().getStartTime());
        assertEquals("T00:00", hidden.getBaseSceneInfo().getEffectTimeInfo().getEndTime());
        assertEquals("[1,2,3,4,5,6,7]", hidden.getBaseSceneInfo().getEffectTimeInfo().getWeekdays());

        Reply<Void> created = new Reply<>();
        // The overload without the boolean stores home-page display 1 and the same default window.
        manager.createScene("Shown", 8, 0, null, new ArrayList<>(), actions(), created);
        created.get();
        SceneInfo shown = detail(sceneId(8, "Shown", false));
        assertEquals(1, shown.getBaseSceneInfo().getHomePageDisplaySwitch());
        assertEquals("T00:00", shown.getBaseSceneInfo().getEffectTimeInfo().getEndTime());
    }

    @Test
    public void modifySceneEditsTheSceneReadBack() throws Exception {
        int sceneId = createManual(9, "Lights");
        // The scene read from detail is edited in place and sent back whole.
        SceneInfo scene = detail(sceneId);
        scene.getBaseSceneInfo().setSceneName("Lights off");
        // Appends a link to scene 42 after the existing delay action.
        scene.getActionInfos().add(manager.createSceneAction(42));
        Reply<Void> modified = new Reply<>();
        manager.modifyScene(scene, modified);
        modified.get();

        SceneInfo read = detail(sceneId);
        assertEquals("Lights off", read.getBaseSceneInfo().getSceneName());
        assertEquals(2, read.getActionInfos().size());
        assertEquals("LINK_SCENE", read.getActionInfos().get(1).getActionType());
        // A manual scene has no event, and modifying it does not add one.
        assertNull(read.getEventConditionInfo());
    }

    @Test
    public void eventDeviceListHoldsDevicesWithEvents() throws Exception {
        Reply<List<FeatureDeviceInfo>> reply = new Reply<>();
        manager.getEventConDeviceList(reply);
        // The event list leaves out AC000001, which the status and action lists include.
        assertEquals(Arrays.asList("HUB00001", "PLUG0001"), serials(reply.get()));
    }

    @Test
    public void statusDeviceListHoldsDevicesWithStates() throws Exception {
        Reply<List<FeatureDeviceInfo>> reply = new Reply<>();
        manager.getStatusConDeviceList(reply);
        // The order is asserted, so the server's listing order matters.
        assertEquals(Arrays.asList("HUB00001", "PLUG0001", "AC000001"), serials(reply.get()));
    }

    @Test
    public void actionDeviceListHoldsDevicesThatAct() throws Exception {
        Reply<List<FeatureDeviceInfo>> reply = new Reply<>();
        manager.getActionDeviceList(reply);
        List<FeatureDeviceInfo> devices = reply.get();
        assertEquals(Arrays.asList("HUB00001", "PLUG0001", "AC000001"), serials(devices));
        assertEquals("Bedroom air conditioner", devices.get(2).getResourceName());
        // Offline devices are still listed.
        assertFalse(devices.get(2).isOnline());
    }

    @Test
    public void eventDeviceFeaturesAreParsed() throws Exception {
        Reply<List<FeatureDeviceDetailInfo>> reply = new Reply<>();
        // Only the serial and local index are set, and the request succeeds with them.
        manager.getEventConDeviceRuleDetail(device("HUB00001", "0"), reply);
        FeatureDeviceDetailInfo feature = reply.get().get(0);
        assertEquals("alarm", feature.getIdentifier());
        assertEquals("DEVICE_EVENT", feature.getCategory());
        // The item values keep their JSON type: a String here, an Integer and a Boolean in the
        // tests below.
        assertEquals("Intrusion", feature.getFeatureItems().get(0).getFeatureValue());
    }

    @Test
    public void statusDeviceFeaturesAreParsed() throws Exception {
        Reply<List<FeatureDeviceDetailInfo>> reply = new Reply<>();
        manager.getStatusConDeviceRuleDetail(device("AC000001", "1"), reply);
        FeatureDeviceDetailInfo feature = reply.get().get(0);
        assertEquals("WorkMode", feature.getIdentifier());
        assertEquals("V3_STATUS", feature.getType());
        // Item 1 is the second mode, Heat, with value 1.
        assertEquals("Heat", feature.getFeatureItems().get(1).getFeatureName());
        assertEquals(1, feature.getFeatureItems().get(1).getFeatureValue());
    }

    @Test
    public void actionDeviceFeaturesAreParsed() throws Exception {
        Reply<List<FeatureDeviceDetailInfo>> reply = new Reply<>();
        manager.getActionDeviceRuleDetail(device("PLUG0001", "1"), reply);
        FeatureDeviceDetailInfo feature = reply.get().get(0);
        assertEquals("PowerSwitch", feature.getIdentifier());
        assertEquals("DEVICE_ACTION", feature.getCategory());
        assertEquals(false, feature.getFeatureItems().get(1).getFeatureValue());
    }

    private int createManual(int familyId, String name) throws Exception {
        // No event makes the scene manual, so it is looked up in the manual list.
        return create(familyId, name, null, false);
    }

    /**
     * Creates a scene with the default effect window and a delay action; returns its id.
     */
    private int create(int familyId, String name, EventConditionInfo event, boolean auto) throws Exception {
        Reply<Void> created = new Reply<>();
        // The overload without an effect window, so the default window is stored.
        manager.createScene(name, false, familyId, 0, event, new ArrayList<>(), actions(), created);
        created.get();
        // createScene's callback carries no id, so the new scene is found by name.
        return sceneId(familyId, name, auto);
    }

    /**
     * Returns the first scene with this name among the first 20 of the family's auto or manual
     * list, so the id is only right while names are unique within a family.
     */
    private int sceneId(int familyId, String name, boolean auto) throws Exception {
        Reply<GetSimpleSceneListResp> reply = new Reply<>();
        if (auto) {
            manager.getAutoSceneList(0, 20, familyId, reply);
        } else {
            manager.getManualSceneList(0, 20, familyId, reply);
        }
        for (SimpleSceneInfo scene : reply.get().autoRules) {
            if (scene.sceneName.equals(name)) {
                return Integer.parseInt(scene.sceneId);
            }
        }
        // Fails the test when the name is not listed.
        throw new AssertionError(name + " is not listed");
    }

    private SceneInfo detail(int sceneId) throws Exception {
        Reply<SceneInfo> reply = new Reply<>();
        manager.getSceneDetail(sceneId, reply);
        return reply.get();
    }

    /**
     * A new list on each call, holding one delay action of 60.
     */
    private List<ActionInfo> actions() {
        List<ActionInfo> actions = new ArrayList<>();
        actions.add(manager.createDelayAction(60));
        return actions;
    }

    private static List<String> serials(List<FeatureDeviceInfo> devices) {
        List<String> serials = new ArrayList<>();
        for (FeatureDeviceInfo device : devices) {
            serials.add(device.getDeviceSerial());
        }
        return serials;
    }

    /**
     * Only what a rule-detail request needs: the serial and local index.
     */
    private static FeatureDeviceInfo device(String serial, String localIndex) {
        FeatureDeviceInfo device = new FeatureDeviceInfo();
        device.setDeviceSerial(serial);
        device.setLocalIndex(localIndex);
        return device;
    }
}
