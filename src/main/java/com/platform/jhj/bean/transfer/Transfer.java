/*
 * Plain mutable record for one transfer entry. It uses BigDecimal for amount, surplus and the two
 * expected-profit values, and keeps finish and freeze amounts, discount scale, times and duration
 * as strings. Getters and setters store and return values directly, with no conversion or checks,
 * so any field that is never set stays null, or 0 for id.
 */
package com.platform.jhj.bean.transfer;

import java.math.BigDecimal;

public class Transfer {
    /**
     * The BigDecimal fields keep exact decimal values, but the amounts held as strings must be
     * parsed by callers before they can be used in arithmetic alongside these.
     */
    private BigDecimal amount;
    private String     createTime;
    private String     duration;
    private BigDecimal expectedProfit;
    private String     finishAmount;
    private String     freezeAmount;
    /**
     * id is a primitive long, so it reads 0 rather than null when it has not been set.
     */
    private long       id;
    private String     prodouctName;
    private BigDecimal surplusAmount;
    /**
     * Stored as text, not as a number; no format is enforced here.
     */
    private String     discountScale;
    private String     updateTime;
    /**
     * Kept separately from expectedProfit; the two values are set and read on their own, and
     * nothing links them.
     */
    private BigDecimal investExpectedProfit;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public BigDecimal getExpectedProfit() {
        return expectedProfit;
    }

    public void setExpectedProfit(BigDecimal expectedProfit) {
        this.expectedProfit = expectedProfit;
    }

    public String getFinishAmount() {
        return finishAmount;
    }

    public void setFinishAmount(String finishAmount) {
        this.finishAmount = finishAmount;
    }

    public String getFreezeAmount() {
        return freezeAmount;
    }

    public void setFreezeAmount(String freezeAmount) {
        this.freezeAmount = freezeAmount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProdouctName() {
        return prodouctName;
    }

    public void setProdouctName(String prodouctName) {
        this.prodouctName = prodouctName;
    }

    public BigDecimal getSurplusAmount() {
        return surplusAmount;
    }

    public void setSurplusAmount(BigDecimal surplusAmount) {
        this.surplusAmount = surplusAmount;
    }

    public String getDiscountScale() {
        return discountScale;
    }

    public void setDiscountScale(String discountScale) {
        this.discountScale = discountScale;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public BigDecimal getInvestExpectedProfit() {
        return investExpectedProfit;
    }

    public void setInvestExpectedProfit(BigDecimal investExpectedProfit) {
        this.investExpectedProfit = investExpectedProfit;
    }
}
