/*
 * Summary of one trigger in a scene list entry.
 */
package com.dorrelix.smart.model;

public class SimpleCondition {

    public String deviceSerial;
    public String deviceType;
    public String localIndex;
    public String eventSubTypeEnum;
}
