/*
 * Summary of one action shown in an auto-scene list entry; Gson maps each field by name.
 */
package com.dorrelix.smart.model;

public class SimpleAction {

    public String deviceSerial;
    public String groupId;
    public String groupName;
    public String deviceType;
    public String identifier;
    public String actionType;
    public String localIndex;
    public String sceneUrl;
    public String actionParams;                 // 动作参数
    public String showIcon;
    /**
     * An int flag; nothing here limits its values.
     */
    public int exist;
}
