/*
 * Serializable, read-only team member entry: name, mobile and registration time as strings, plus
 * flags for card binding and investing.
 */
package com.platform.jhi.api.bean.platform.hjlc;

import java.io.Serializable;

/**
 * 团队成员
 */
public class MyteamItem implements Serializable {
    private String name;
    private String mobile;
    private String registerTime;
    private boolean bindCard; //是否绑卡
    private boolean invest; //是否投资

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public boolean isBindCard() {
        return bindCard;
    }

    public boolean isInvest() {
        return invest;
    }
}
