/*
 * Runs as a plain main method. It first fills BaseParams and initialises the manager singleton,
 * then hands each request a fresh Reply whose get blocks up to 10 seconds and throws
 * IllegalStateException on an error or a timeout, so the first failing step ends the run. Values
 * flow forward: the first action device and its first feature build the action, and the id found
 * in the manual scene list feeds detail, execute and delete.
 */
package com.dorrelix.example;

import android.app.Application;

import com.dorrelix.common.model.BaseParams;
import com.dorrelix.smart.DorreLixSmartManager;
import com.dorrelix.smart.http.bean.GetSimpleSceneListResp;
import com.dorrelix.smart.model.ActionInfo;
import com.dorrelix.smart.model.ConditionInfo;
import com.dorrelix.smart.model.FeatureDeviceDetailInfo;
import com.dorrelix.smart.model.FeatureDeviceInfo;
import com.dorrelix.smart.model.SceneInfo;
import com.dorrelix.smart.model.SimpleSceneInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What an app does with the SDK: pick an action device and one of its features, make a manual
 * scene of it, list, read, run and delete that scene. Each step waits for its callback and prints
 * the result. The API domain is the setting apiDomain (http://127.0.0.1:8080/ when none).
 */
public class SceneExample {

    public static void main(String[] args) throws InterruptedException {
        BaseParams params = new BaseParams();
        params.setAppId("example-app");
        params.setSessionId("example-session");
        // Set with -DapiDomain; Retrofit needs a base URL that ends in a slash.
        params.setApiDomain(System.getProperty("apiDomain", "http://127.0.0.1:8080/"));
        DorreLixSmartManager manager = DorreLixSmartManager.getInstance();
        manager.initWithParams(new Application(), params);

        Reply<List<FeatureDeviceInfo>> devices = new Reply<>();
        manager.getActionDeviceList(devices);
        // get(0) throws IndexOutOfBoundsException when no action device is returned; the loop's
        // second get() returns the same list at once, since the latch is already down.
        FeatureDeviceInfo device = devices.get().get(0);
        for (FeatureDeviceInfo each : devices.get()) {
            System.out.println("action device: " + each.getDeviceSerial() + "/" + each.getLocalIndex() + " " + each.getResourceName());
        }

        Reply<List<FeatureDeviceDetailInfo>> features = new Reply<>();
        manager.getActionDeviceRuleDetail(device, features);
        FeatureDeviceDetailInfo feature = features.get().get(0);
        for (FeatureDeviceDetailInfo.FeatureItem item : feature.getFeatureItems()) {
            System.out.println("feature " + feature.getIdentifier() + " of " + device.getResourceName() + ": "
                    + item.getFeatureName() + " = " + item.getFeatureValue());
        }

        List<ActionInfo> actions = new ArrayList<>();
        // The action sets the feature to its first item's value, which createDeviceAction copies
        // into actionParams.
        actions.add(manager.createDeviceAction(device, feature, feature.getFeatureItems().get(0)));
        Reply<Void> created = new Reply<>();
        // A null event condition and no status conditions make this a manual scene, which is why
        // it is looked up in the manual list below.
        manager.createScene("Example scene", false, 1, 0, null, new ArrayList<ConditionInfo>(), actions, created);
        created.get();
        System.out.println("created manual scene \"Example scene\"");

        Reply<GetSimpleSceneListResp> list = new Reply<>();
        // The arguments are page index, page size and family: page 0 of size 20 in family 1, the
        // family the scene was created in, so a scene past the 20th would not be found.
        manager.getManualSceneList(0, 20, 1, list);
        // Stays 0 when no listed scene has this name; with duplicate names the last match wins.
        int sceneId = 0;
        // The list response keeps its scenes in autoRules, even for manual scenes.
        for (SimpleSceneInfo scene : list.get().autoRules) {
            System.out.println("manual scene " + scene.sceneId + ": " + scene.sceneName);
            if (scene.sceneName.equals("Example scene")) {
                // Scene ids arrive as strings and are parsed for the int-based calls.
                sceneId = Integer.parseInt(scene.sceneId);
            }
        }

        Reply<SceneInfo> detail = new Reply<>();
        manager.getSceneDetail(sceneId, detail);
        SceneInfo sceneInfo = detail.get();
        System.out.println("scene " + sceneId + " detail: " + sceneInfo.getBaseSceneInfo().getSceneName() + ", "
                + sceneInfo.getActionInfos().size() + " action(s), first sets " + sceneInfo.getActionInfos().get(0).getIdentifier()
                + " to " + sceneInfo.getActionInfos().get(0).getActionParams());

        Reply<Void> executed = new Reply<>();
        manager.executeScene(sceneId, executed);
        executed.get();
        System.out.println("executed scene " + sceneId);

        Reply<Void> deleted = new Reply<>();
        manager.deleteScene(sceneId, deleted);
        deleted.get();
        System.out.println("deleted scene " + sceneId);
        // OkHttp's threads would keep the JVM up for another minute
        System.exit(0);
    }
}
