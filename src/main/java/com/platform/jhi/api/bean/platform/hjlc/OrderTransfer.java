/*
 * Read-only serializable transfer record; the money fields are BigDecimal so amounts keep exact
 * decimal places, while the dates stay as formatted text.
 */
package com.platform.jhi.api.bean.platform.hjlc;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 转让记录
 */
public class OrderTransfer implements Serializable {
    private long id;
    private String productName;
    private BigDecimal amount; // 转让金额
    private BigDecimal expectedIncome; // 预计收益
    private BigDecimal finishAmount; // 已转让金额
    /**
     * Times are strings in the form yyyy-MM-dd HH:mm:ss.
     */
    private String expiryDate;
    /**
     * transferBegin and transferEnd are plain text as well and are never parsed here, so callers
     * that need to compare them must parse them first.
     */
    private String transferBegin;
    private String transferEnd;

    public long getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getExpectedIncome() {
        return expectedIncome;
    }

    public BigDecimal getFinishAmount() {
        return finishAmount;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getTransferBegin() {
        return transferBegin;
    }

    public String getTransferEnd() {
        return transferEnd;
    }
}
