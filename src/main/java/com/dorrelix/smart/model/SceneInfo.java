/*
 * Groups one scene in app-model form: base settings, actions, status conditions and a single event
 * condition. These parallel the thenInfoQos, ifInfoQos and onInfoQo parts of the rule beans. The
 * getters return the stored list references themselves, so changes a caller makes to a returned
 * list change this scene.
 */
package com.dorrelix.smart.model;

import java.util.List;

public class SceneInfo {

    private BaseSceneInfo baseSceneInfo;
    private List<ActionInfo> actionInfos;
    private List<ConditionInfo> statusConditionInfos;
    /**
     * One event condition rather than a list, mirroring onInfoQo.
     */
    private EventConditionInfo eventConditionInfo;

    public EventConditionInfo getEventConditionInfo() {
        return eventConditionInfo;
    }

    public void setEventConditionInfo(EventConditionInfo eventConditionInfo) {
        this.eventConditionInfo = eventConditionInfo;
    }

    public List<ConditionInfo> getStatusConditionInfos() {
        return statusConditionInfos;
    }

    public void setStatusConditionInfos(List<ConditionInfo> statusConditionInfos) {
        this.statusConditionInfos = statusConditionInfos;
    }

    public List<ActionInfo> getActionInfos() {
        return actionInfos;
    }

    public void setActionInfos(List<ActionInfo> actionInfos) {
        this.actionInfos = actionInfos;
    }

    public BaseSceneInfo getBaseSceneInfo() {
        return baseSceneInfo;
    }

    public void setBaseSceneInfo(BaseSceneInfo baseSceneInfo) {
        this.baseSceneInfo = baseSceneInfo;
    }
}
