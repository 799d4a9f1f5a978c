/*
 * A serializable reward summary with settled and unsettled amounts as BigDecimal plus a
 * SettledRule. Its toString prints all three.
 */
package com.platform.jhi.api.bean.platform.hjlc;

import java.io.Serializable;
import java.math.BigDecimal;

public class Reward implements Serializable {
    /**
     * Both amounts start at zero rather than null, so a fresh Reward prints and adds them as 0.
     */
    private BigDecimal noSettledAmount = new BigDecimal(0);
    private BigDecimal settledAmount = new BigDecimal(0);
    /**
     * This has no default and is null until set, in which case toString prints settledRule=null.
     */
    private SettledRule settledRule;

    public BigDecimal getNoSettledAmount() {
        return noSettledAmount;
    }

    public void setNoSettledAmount(BigDecimal noSettledAmount) {
        this.noSettledAmount = noSettledAmount;
    }

    public BigDecimal getSettledAmount() {
        return settledAmount;
    }

    public void setSettledAmount(BigDecimal settledAmount) {
        this.settledAmount = settledAmount;
    }

    public SettledRule getSettledRule() {
        return settledRule;
    }

    public void setSettledRule(SettledRule settledRule) {
        this.settledRule = settledRule;
    }

    @Override
    public String toString() {
        return "Reward{" +
                "noSettledAmount=" + noSettledAmount +
                ", settledAmount=" + settledAmount +
                ", settledRule=" + settledRule +
                '}';
    }
}
