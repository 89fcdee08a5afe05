package com.dorrelix.smart.model;

/**
 * When a scene is in force: start and end time and the weekdays, as the rule's base info holds them.
 */
public class EffectTimeInfo {

    private String startTime;
    private String endTime;
    private String weekdays;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }
}
