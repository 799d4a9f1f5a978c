/*
 * Serializable bean for the withdrawal page. It holds the withdrawable balance as a double, and
 * the bank name and card-number tail as strings, with plain getters and setters.
 */
package com.platform.jhj.bean;

import java.io.Serializable;

/**
 * 提现页数据
 */
public class CashPage implements Serializable {
    private double balances; //可提现余额
    private String bankName;
    private String cardNo; //卡号尾号

    public double getBalances() {
        return balances;
    }

    public void setBalances(double balances) {
        this.balances = balances;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
