/*
 * A serializable entry keyed by both an int and a String support id, carrying balances and
 * unfinished amounts as BigDecimal.
 */
package com.platform.jhi.api.bean.platform.hjlc;

import java.io.Serializable;
import java.math.BigDecimal;

public class BportData implements Serializable {
    /**
     * Both ids are stored on their own; neither is derived from the other here.
     */
    private int supportId;
    private String supportStringId;
    /**
     * Both amounts start at zero, so the getters return 0 instead of null until set; a setter can
     * still store null.
     */
    private BigDecimal balances = new BigDecimal(0);
    private BigDecimal unfinished = new BigDecimal(0);

    public BigDecimal getBalances() {
        return balances;
    }

    public void setBalances(BigDecimal balances) {
        this.balances = balances;
    }

    public BigDecimal getUnfinished() {
        return unfinished;
    }

    public void setUnfinished(BigDecimal unfinished) {
        this.unfinished = unfinished;
    }

    public int getSupportId() {
        return supportId;
    }

    public void setSupportId(int supportId) {
        this.supportId = supportId;
    }

    public String getSupportStringId() {
        return supportStringId;
    }

    public void setSupportStringId(String supportStringId) {
        this.supportStringId = supportStringId;
    }
}
