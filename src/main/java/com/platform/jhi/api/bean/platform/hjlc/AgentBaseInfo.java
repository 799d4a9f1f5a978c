/*
 * A serializable summary of total and unfinished reward, balances, a hasData string, closing info
 * and invite count. The first four fields are private with getters and setters; closingInfo and
 * inviteCount are public, and toString leaves inviteCount out.
 */
package com.platform.jhi.api.bean.platform.hjlc;

import java.io.Serializable;

public class AgentBaseInfo implements Serializable {
    /**
     * These amounts are doubles, so sums can pick up binary rounding, unlike the BigDecimal
     * amounts in the other beans.
     */
    private double totalReward;
    private double unfinishedReward;
    private double balances;
    /**
     * Kept as a String rather than a boolean, so any flag meaning rests on its text.
     */
    private String hasData;
    /**
     * This field is public and also exposed through getClosingInfo and setClosingInfo; both routes
     * reach the same field.
     */
    public ClosingInfo closingInfo;
    public int inviteCount;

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

    public String getHasData() {
        return hasData;
    }

    public void setHasData(String hasData) {
        this.hasData = hasData;
    }

    public ClosingInfo getClosingInfo() {
        return closingInfo;
    }

    public void setClosingInfo(ClosingInfo closingInfo) {
        this.closingInfo = closingInfo;
    }

    public double getBalances() {
        return balances;
    }

    public void setBalances(double balances) {
        this.balances = balances;
    }

    @Override
    public String toString() {
        return "AgentBaseInfo{" +
                "totalReward=" + totalReward +
                ", unfinishedReward=" + unfinishedReward +
                ", balances=" + balances +
                ", hasData='" + hasData + '\'' +
                ", closingInfo=" + closingInfo +
                '}';
    }
}
