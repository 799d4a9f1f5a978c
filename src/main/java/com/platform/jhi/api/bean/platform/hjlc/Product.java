/*
 * A serializable description of a product and its transfer terms, made of getter and setter pairs.
 * Most values, including dates, day counts and flags, are stored as text. Only the two minimum
 * transfer amounts are BigDecimal, and only transferPeriod is an int. Nothing here parses or
 * checks the strings, so callers must convert them before using them.
 */
package com.platform.jhi.api.bean.platform.hjlc;

import java.io.Serializable;
import java.math.BigDecimal;

public class Product implements Serializable {
    /**
     * Dates are plain Strings, in whatever format the source sent.
     */
    private String closingDate;
    private String duration;
    private String effectiveDate;
    private String expectedProfit;
    private String id;
    /**
     * isTransfer and isVipTransfer are Strings, not booleans, so tests on them must compare text.
     */
    private String isTransfer;
    private String isVipTransfer;
    /**
     * The day bounds stay as text. To compare maxPossessDay with minPossessDay, parse them first,
     * because string order puts "10" before "9".
     */
    private String maxPossessDay;
    private String minPossessDay;
    /**
     * BigDecimal keeps decimal amounts exact. These two start as null, unlike the zero-initialised
     * amounts in BportData, so callers must handle null.
     */
    private BigDecimal minTransferAmount;
    private BigDecimal minTransferInvest;
    private String name;
    private String repaymentTime;
    private String transferIncrement;
    /**
     * As the only int field, this defaults to 0 when the source omits it.
     */
    private int transferPeriod;
    private String vipMinDay;
    private String yearDay;

    public String getClosingDate() {
        return closingDate;
    }

    public void setClosingDate(String closingDate) {
        this.closingDate = closingDate;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getExpectedProfit() {
        return expectedProfit;
    }

    public void setExpectedProfit(String expectedProfit) {
        this.expectedProfit = expectedProfit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsTransfer() {
        return isTransfer;
    }

    public void setIsTransfer(String isTransfer) {
        this.isTransfer = isTransfer;
    }

    public String getIsVipTransfer() {
        return isVipTransfer;
    }

    public void setIsVipTransfer(String isVipTransfer) {
        this.isVipTransfer = isVipTransfer;
    }

    public String getMaxPossessDay() {
        return maxPossessDay;
    }

    public void setMaxPossessDay(String maxPossessDay) {
        this.maxPossessDay = maxPossessDay;
    }

    public String getMinPossessDay() {
        return minPossessDay;
    }

    public void setMinPossessDay(String minPossessDay) {
        this.minPossessDay = minPossessDay;
    }

    /**
     * Returns the stored reference, which is null until set.
     */
    public BigDecimal getMinTransferAmount() {
        return minTransferAmount;
    }

    public void setMinTransferAmount(BigDecimal minTransferAmount) {
        this.minTransferAmount = minTransferAmount;
    }

    public BigDecimal getMinTransferInvest() {
        return minTransferInvest;
    }

    public void setMinTransferInvest(BigDecimal minTransferInvest) {
        this.minTransferInvest = minTransferInvest;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRepaymentTime() {
        return repaymentTime;
    }

    public void setRepaymentTime(String repaymentTime) {
        this.repaymentTime = repaymentTime;
    }

    public String getTransferIncrement() {
        return transferIncrement;
    }

    public void setTransferIncrement(String transferIncrement) {
        this.transferIncrement = transferIncrement;
    }

    public int getTransferPeriod() {
        return transferPeriod;
    }

    public void setTransferPeriod(int transferPeriod) {
        this.transferPeriod = transferPeriod;
    }

    public String getVipMinDay() {
        return vipMinDay;
    }

    public void setVipMinDay(String vipMinDay) {
        this.vipMinDay = vipMinDay;
    }

    public String getYearDay() {
        return yearDay;
    }

    public void setYearDay(String yearDay) {
        this.yearDay = yearDay;
    }
}
