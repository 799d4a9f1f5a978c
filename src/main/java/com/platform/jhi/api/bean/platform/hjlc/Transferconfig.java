/*
 * A serializable transfer configuration: fee base, fee increment and maximum fee, an income
 * discount range, service cost, an id and timestamps. Every field is a String with a plain getter
 * and setter, so any arithmetic on fees or discounts needs parsing first.
 */
package com.platform.jhi.api.bean.platform.hjlc;

import java.io.Serializable;

public class Transferconfig implements Serializable {
    private String createTime;
    /**
     * The fees are text. For example, feeBase "5" plus feeIncrement "2" joins to "52" as Strings,
     * so parse them before adding.
     */
    private String feeBase;
    private String feeIncrement;
    private String feeMax;
    private String id;
    /**
     * The minimum and maximum discounts are not checked against each other here.
     */
    private String maxIncomeDiscount;
    private String minIncomeDiscount;
    private String serviceCost;
    private String updateTime;

    /**
     * Each getter returns the stored String unchanged, which is null until set.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFeeBase() {
        return feeBase;
    }

    public void setFeeBase(String feeBase) {
        this.feeBase = feeBase;
    }

    public String getFeeIncrement() {
        return feeIncrement;
    }

    public void setFeeIncrement(String feeIncrement) {
        this.feeIncrement = feeIncrement;
    }

    public String getFeeMax() {
        return feeMax;
    }

    public void setFeeMax(String feeMax) {
        this.feeMax = feeMax;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaxIncomeDiscount() {
        return maxIncomeDiscount;
    }

    public void setMaxIncomeDiscount(String maxIncomeDiscount) {
        this.maxIncomeDiscount = maxIncomeDiscount;
    }

    public String getMinIncomeDiscount() {
        return minIncomeDiscount;
    }

    public void setMinIncomeDiscount(String minIncomeDiscount) {
        this.minIncomeDiscount = minIncomeDiscount;
    }

    public String getServiceCost() {
        return serviceCost;
    }

    public void setServiceCost(String serviceCost) {
        this.serviceCost = serviceCost;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
