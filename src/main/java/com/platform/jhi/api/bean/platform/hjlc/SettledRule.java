/*
 * A serializable rule made of begin, end and finish days, a minimum amount, an id, and creation
 * and update times, all reached through getters and setters.
 */
package com.platform.jhi.api.bean.platform.hjlc;

import java.io.Serializable;

public class SettledRule implements Serializable {
    /**
     * The day fields are ints that default to 0 when unset; nothing here checks that beginDay is
     * no greater than endDay.
     */
    private int beginDay;
    private String createTime;
    private int endDay;
    private int finishDay;
    private long id;
    /**
     * As an int, this holds whole units only, unlike the BigDecimal amounts in Reward.
     */
    private int minAmount;
    private String updateTime;

    public int getBeginDay() {
        return beginDay;
    }

    public void setBeginDay(int beginDay) {
        this.beginDay = beginDay;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getEndDay() {
        return endDay;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    public int getFinishDay() {
        return finishDay;
    }

    public void setFinishDay(int finishDay) {
        this.finishDay = finishDay;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
