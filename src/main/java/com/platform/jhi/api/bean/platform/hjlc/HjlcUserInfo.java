/*
 * Serializable record of the signed-in user, with getters for its fields and a setter only for
 * bank; toJson turns it into text through the shared parser.
 */
package com.platform.jhi.api.bean.platform.hjlc;

import com.platform.jhj.base.service.ServiceLocator;

import java.io.Serializable;

/**
 * 优选计划用户信息
 */
public class HjlcUserInfo implements Serializable {
    /**
     * -1 marks a user that has not been set.
     */
    private long id = -1;
    private String token;
    private String mobile;
    private String realityName;
    private String level; //VIP等级
    private Bank bank; //绑定的银行卡
    /**
     * role is a public field with no accessor, so callers read and write it directly.
     */
    public String role;

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealityName() {
        return realityName;
    }

    public String getLevel() {
        return level;
    }

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    /**
     * 转为JSON字符串
     */
    public String toJson() {
        // Delegates to the JSON parser held by the ServiceLocator singleton, so the output follows
        // that parser's field rules.
        return ServiceLocator.getInstance().getJsonParser().toJson(this);
    }
}
