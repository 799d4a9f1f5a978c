/*
 * Serializable bean describing one VIP level with its text and points range. The range bounds are
 * Strings, so comparing them with a user's points needs parsing first. The accessors are plain.
 */
package com.platform.jhj.bean;

import java.io.Serializable;

/**
 * VIP等级说明
 */
public class Vip implements Serializable {
    private String level;
    private String description;
    private String minValue; //积分下限
    private String maxValue; //积分上限

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }
}
