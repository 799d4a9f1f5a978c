/*
 * Serializable bean for a user's VIP state: current level and points, the next level, and the
 * points that level needs. Every field, points included, is held as a String, so callers must
 * parse numbers themselves. The getters and setters do no checks.
 */
package com.platform.jhj.bean;

import java.io.Serializable;

/**
 * 用户VIP信息
 */
public class UserVip implements Serializable {
    private String level; //当前等级
    private String points; //当前积分
    private String nextLevel; //下一等级，最高等级时为空
    private String nextLevelPoints; //升到下一等级所需积分

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public String getNextLevelPoints() {
        return nextLevelPoints;
    }

    public void setNextLevelPoints(String nextLevelPoints) {
        this.nextLevelPoints = nextLevelPoints;
    }
}
