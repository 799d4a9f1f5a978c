/*
 * Serializable transfer statistics in four BigDecimal amounts (fail, tranfer, tranfered and
 * tranfering), each with a getter and setter.
 */
package com.platform.jhi.api.bean.platform.hjlc;

import java.io.Serializable;
import java.math.BigDecimal;

public class TransferStat implements Serializable {
    /**
     * All four start at zero, so the getters return 0 rather than null until replaced; a setter
     * can still store null.
     */
    private BigDecimal fail = new BigDecimal(0);
    private BigDecimal tranfer = new BigDecimal(0);
    private BigDecimal tranfered = new BigDecimal(0);
    private BigDecimal tranfering = new BigDecimal(0);

    public BigDecimal getFail() {
        return fail;
    }

    public void setFail(BigDecimal fail) {
        this.fail = fail;
    }

    public BigDecimal getTranfer() {
        return tranfer;
    }

    public void setTranfer(BigDecimal tranfer) {
        this.tranfer = tranfer;
    }

    public BigDecimal getTranfered() {
        return tranfered;
    }

    public void setTranfered(BigDecimal tranfered) {
        this.tranfered = tranfered;
    }

    public BigDecimal getTranfering() {
        return tranfering;
    }

    public void setTranfering(BigDecimal tranfering) {
        this.tranfering = tranfering;
    }
}
