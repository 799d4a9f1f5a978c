/*
 * EventBus payload carrying a status code; LoginService posts new LoginEvent(200) after a login or
 * registration completes.
 */
package com.platform.jhj.module.login;

/**
 * 登录状态事件，code为200表示登录成功
 */
public class LoginEvent {

    public int code;

    public LoginEvent(int code) {
        this.code = code;
    }
}
