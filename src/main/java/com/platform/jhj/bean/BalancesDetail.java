/*
 * Holds three account amounts as double values with plain getters and setters; nothing is
 * validated or rounded, and each amount stays 0.0 until it is set.
 */
package com.platform.jhj.bean;

/**
 * 余额数据模型
 */

public class BalancesDetail {
    private double accounted;//账户总额
    private double balances;//账户余额
    private double cash;//提现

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
