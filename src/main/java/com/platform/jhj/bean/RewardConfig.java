/*
 * Serializable holder for a closing start time and end time kept as raw strings. They are never
 * parsed, and nothing checks that the start comes before the end.
 */
package com.platform.jhj.bean;

import java.io.Serializable;

public class RewardConfig implements Serializable {
    private String closingEndTime;
    private String closingStartTime;

    public String getClosingEndTime() {
        return closingEndTime;
    }

    public void setClosingEndTime(String closingEndTime) {
        this.closingEndTime = closingEndTime;
    }

    public String getClosingStartTime() {
        return closingStartTime;
    }

    public void setClosingStartTime(String closingStartTime) {
        this.closingStartTime = closingStartTime;
    }
}
