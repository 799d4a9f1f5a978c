/*
 * Eagerly created singleton whose only job is reading the current user's mobile from UserSession;
 * it keeps no state of its own.
 */
package com.platform.jhj.module.login;

/**
 * 当前登录账号
 */
public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * 当前登录用户的手机号，未登录时为空串
     */
    public String getAccount() {
        return UserSession.getInstance().getUser().getMobile();
    }
}
