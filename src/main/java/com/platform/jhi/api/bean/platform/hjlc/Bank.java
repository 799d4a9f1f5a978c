/*
 * Serializable bound bank card: name, card number and status, set by the three-argument
 * constructor or left null by the empty one.
 */
package com.platform.jhi.api.bean.platform.hjlc;

import java.io.Serializable;

/**
 * 绑定的银行卡
 */
public class Bank implements Serializable {
    private String bankName;
    private String cardNo;
    private String status;

    public Bank() {
    }

    public Bank(String bankName, String cardNo, String status) {
        this.bankName = bankName;
        this.cardNo = cardNo;
        this.status = status;
    }
}
