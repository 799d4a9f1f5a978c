/*
 * Singleton facade that forwards the current user and login-state queries to
 * UserSession.getInstance() and keeps no state of its own.
 */
package com.platform.jhj.bean;

import android.content.Context;

import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhj.module.login.UserSession;

/**
 * 数据中心类
 */
public class DataCenter {
    //其他
    public static final int TYPE_ACCOUNT_INFO = 3;//账户信息


    //单例创建
    private DataCenter() {
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class
     * initialisation makes that creation happen only once across threads.
     */
    private static class DataCenterHolder {
        private static final DataCenter INSTANCE = new DataCenter();
    }

    public static final DataCenter getInstance() {
        return DataCenterHolder.INSTANCE;
    }


    public User getUser() {
        return UserSession.getInstance().getUser();
    }

    /**
     * Gives the same result as the no-argument isLogin.
     */
    public boolean isLogin(Context context) {
        return UserSession.getInstance().isLoggedIn();
    }

    public boolean isLogin() {
        return UserSession.getInstance().isLoggedIn();
    }

}
