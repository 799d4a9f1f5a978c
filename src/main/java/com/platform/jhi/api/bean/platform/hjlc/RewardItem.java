/*
 * Read-only serializable profit-share entry: a long id, an exact BigDecimal amount, the rule time
 * as text and an int settlement status code.
 */
package com.platform.jhi.api.bean.platform.hjlc;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 分润记录
 */
public class RewardItem implements Serializable {
    private long id;
    private BigDecimal amount;
    private String ruleDate; //yyyy-MM-dd HH:mm:ss
    private int status; //1未结算，2、3结算中，4已结算，其余结算失败

    public long getId() {
        return id;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getRuleDate() {
        return ruleDate;
    }

    public int getStatus() {
        return status;
    }
}
