/*
 * Serializable snapshot of commission and earnings figures: money amounts as BigDecimal, and
 * several account identifiers and tokens as strings.
 */
package com.platform.jhi.api.bean.platform.jhj;

import java.io.Serializable;
import java.math.BigDecimal;

public class Commission implements Serializable {

    /**
     * Amounts start at zero instead of null, so a newly constructed instance can be added up or
     * compared without null checks. Values assigned later replace these defaults.
     */
    public BigDecimal balanceAmount = new BigDecimal(0);
    public BigDecimal frozenAmount = new BigDecimal(0);
    public BigDecimal totalWithdrawAmount = new BigDecimal(0);
    public BigDecimal unfinished = new BigDecimal(0);
    public BigDecimal unfinishedtotal = new BigDecimal(0);
    public String lcToken;
    public String lcUserId;
    public String balances;
    public String leijitotal;
    public String uid;
    public String token;
    public String userId;

    /**
     * 未结算收益
     */
    public BigDecimal unsettledAmount = new BigDecimal(0);
    /**
     * 定期已结算收益
     */
    public BigDecimal bxSettledAmount = new BigDecimal(0);
    /**
     * 定期未结算收益
     */
    public BigDecimal bxUnsettledAmount = new BigDecimal(0);
    /**
     * 活期未结算收益
     */
    public BigDecimal cxUnsettledAmount = new BigDecimal(0);
    /**
     * 零财未结算收益
     */
    public BigDecimal lcUnsettledAmount = new BigDecimal(0);
    /**
     * 总已结算收益
     */
    public BigDecimal totalSettledAmount = new BigDecimal(0);
}
