/*
 * Keeps the current user and the plan user as process-wide state in one singleton, both mirrored
 * as JSON in a private "user_session" preferences file. init must be called first: it opens the
 * file and loads both users, and saveUser, saveHjlcUser and clear dereference the preferences that
 * only init assigns, so calling them earlier throws. Every method is synchronized on the instance,
 * so a reader never sees a half-run init or save.
 */
package com.platform.jhj.module.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhi.api.bean.platform.jhj.User;

/**
 * 登录会话：当前用户与优选计划用户，保存在SharedPreferences中，init之后可用
 */
public class UserSession {

    private static final UserSession instance = new UserSession();

    private final Gson gson = new Gson();
    private SharedPreferences preferences;
    private User user;
    private HjlcUserInfo hjlcUser;

    public static UserSession getInstance() {
        return instance;
    }

    /**
     * 读取上次保存的会话
     */
    public synchronized void init(Context context) {
        preferences = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
        // A missing key yields a null string, which Gson turns into a null field, so a first run
        // starts logged out.
        user = gson.fromJson(preferences.getString("user", null), User.class);
        hjlcUser = gson.fromJson(preferences.getString("hjlc_user", null), HjlcUserInfo.class);
    }

    /**
     * 有uid的用户即为已登录
     */
    public synchronized boolean isLoggedIn() {
        return user != null && user.getUid() != -1;
    }

    /**
     * @return 当前用户；未登录时为空用户（uid为-1）
     */
    public synchronized User getUser() {
        // The blank User made here is not stored, so changes to it persist only if it is passed to
        // saveUser.
        return user != null ? user : new User();
    }

    public synchronized void saveUser(User user) {
        this.user = user;
        // Storing null with putString removes the key, so saveUser(null) logs out on the next init
        // as well; apply writes to disk asynchronously.
        preferences.edit().putString("user", user == null ? null : gson.toJson(user)).apply();
    }

    /**
     * @return 优选计划用户；没有时为空用户（id为-1）
     */
    public synchronized HjlcUserInfo getHjlcUser() {
        return hjlcUser != null ? hjlcUser : new HjlcUserInfo();
    }

    public synchronized void saveHjlcUser(HjlcUserInfo hjlcUser) {
        this.hjlcUser = hjlcUser;
        preferences.edit().putString("hjlc_user", hjlcUser == null ? null : gson.toJson(hjlcUser)).apply();
    }

    /**
     * 退出登录：清除两个用户
     */
    public synchronized void clear() {
        user = null;
        hjlcUser = null;
        // Clears every key in this preferences file, not only the two user keys.
        preferences.edit().clear().apply();
    }
}
