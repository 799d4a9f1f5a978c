/*
 * A serializable breakdown of a balance into three double amounts, each with a getter and setter
 * and 0.0 until set.
 */
package com.platform.jhi.api.bean.platform.hjlc;

import java.io.Serializable;

public class BalancesDetail implements Serializable {
    private double balances; //总余额
    private double accounted; //未到账
    private double cash;   //可提现余额

    /**
     * Nothing here ties the three amounts together, so the total is not checked against the other
     * two.
     */
    public double getAccounted() {
        return accounted;
    }

    public void setAccounted(double accounted) {
        this.accounted = accounted;
    }

    public double getBalances() {
        return balances;
    }

    public void setBalances(double balances) {
        this.balances = balances;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }
}
