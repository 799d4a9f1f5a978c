/*
 * Serializable record of one balance change; every field, including amount and the type and status
 * codes, is kept as a string with a plain getter and setter.
 */
package com.platform.jhi.api.bean.platform.hjlc;

import java.io.Serializable;

/**
 * 余额变动记录
 */
public class Balances implements Serializable {
    private String createTime;
    private String changeAmount; //变动金额
    private String type; //0充值 1提现 2投资 3到期划拨 4奖励结算
    /**
     * Only "0" is noted among the status codes; when it marks a failure, detailDesc holds the
     * reason text.
     */
    private String status; //0失败
    private String detailDesc; //失败原因

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(String changeAmount) {
        this.changeAmount = changeAmount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }
}
