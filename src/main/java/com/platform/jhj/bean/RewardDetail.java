/*
 * Holds two reward amounts as double values, plus a RewardConfig that carries the closing time
 * window. That config stays null until setRewardConfig is called.
 */
package com.platform.jhj.bean;

/**
 * 奖励数据model
 */
public class RewardDetail {
    private double totalReward;//返息总额度
    private double unfinishedReward;//已赚取利息
    private RewardConfig rewardConfig;

    public double getTotalReward() {
        return totalReward;
    }

    public void setTotalReward(double totalReward) {
        this.totalReward = totalReward;
    }

    public double getUnfinishedReward() {
        return unfinishedReward;
    }

    public void setUnfinishedReward(double unfinishedReward) {
        this.unfinishedReward = unfinishedReward;
    }

    public RewardConfig getRewardConfig() {
        return rewardConfig;
    }

    /**
     * Stores the reference passed in without copying it, so later changes to that RewardConfig
     * also show through this object.
     */
    public void setRewardConfig(RewardConfig rewardConfig) {
        this.rewardConfig = rewardConfig;
    }
}
