/*
 * Serializable, read-only transferable holding; its id is a String, unlike the long ids of
 * OrderTransfer and RewardItem, and its amounts are BigDecimal.
 */
package com.platform.jhi.api.bean.platform.hjlc;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 可转让的持有订单
 */
public class Orders implements Serializable {
    private String id;
    private String productName;
    private BigDecimal originalAmount; // 投资金额
    private BigDecimal amount; // 可转让金额

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public BigDecimal getOriginalAmount() {
        return originalAmount;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
