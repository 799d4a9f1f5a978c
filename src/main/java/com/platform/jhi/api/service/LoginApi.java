package com.platform.jhi.api.service;

import a.a.c;
import a.a.d;
import a.a.e;
import a.a.f;
import a.a.o;
import a.a.t;

import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhi.api.bean.platform.jhj.AgentTeamCount;
import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhj.base.net.DataCallAdapter.DataCall;

import java.util.Map;

/**
 * loginWithPassword and loginByCode both tag the device id with the name "mac" and return a User.
 * register also returns a User. Both SMS senders take sign, then mobile, in that order.
 */
@a.b.a_2(a = "https://apps.portal.example/app/")
public interface LoginApi {

    //发送登录短信
    @e
    @o(a = "sms/login.json")
    DataCall<PlatformBaseResponse<String>> sendLoginSms(@c(a = "sign") String sign, @c(a = "mobile") String mobile);

    /**
     * 获取某人团队总人数
     *
     * @param uid
     * @return
     */
    @f(a = "agent/teamCount.json")
    DataCall<PlatformBaseResponse<AgentTeamCount>> getAgentTeamCount(@t(a = "uid") long uid);

    /**
     * 使用登录密码登录
     */
    @e
    @o(a = "login.json")
    DataCall<PlatformBaseResponse<User>> loginWithPassword(
            @c(a = "sign") String sign,
            @c(a = "mobile") String mobile,
            @c(a = "password") String password,
            @c(a = "mac") String mac
    );

    /**
     * 找回密码
     *
     * @param params
     * @return
     */
    @e
    @o(a = "user/password/findPassword.json")
    DataCall<PlatformBaseResponse<String>> findPassword(@d Map<String, Object> params);

    //发送注册短信
    @e
    @o(a = "sms/register.json")
    DataCall<PlatformBaseResponse<String>> sendRegisterSms(@c(a = "sign") String sign, @c(a = "mobile") String mobile);

    /**
     * 手机验证码登录
     *
     * @param sign     用户签名值
     * @param mobile   用户手机号
     * @param code     短信验证码
     * @param deviceId 设备ID值
     * @return User
     */
    @e
    @o(a = "loginByCode.json")
    DataCall<PlatformBaseResponse<User>> loginByCode(
            @c(a = "sign") String sign,
            @c(a = "mobile") String mobile,
            @c(a = "code") String code,
            @c(a = "mac") String deviceId
    );

    /**
     * 设置密码
     *
     * @param params
     * @return
     */
    @e
    @o(a = "user/password/setPassword.json")
    DataCall<PlatformBaseResponse<String>> setPassword(@d Map<String, Object> params);

    /**
     * 修改密码
     *
     * @param params
     * @return
     */
    @e
    @o(a = "user/password/modifyPassword.json")
    DataCall<PlatformBaseResponse<String>> modifyPassword(@d Map<String, Object> params);

    //发送短信（找回登录密码）
    @e
    @o(a = "sms/findLoginPassword.json")
    DataCall<PlatformBaseResponse<String>> findLoginPassword(@d Map<String, Object> params);

    //发送短信（设置登录密码）
    @e
    @o(a = "sms/setLoginPassword.json")
    DataCall<PlatformBaseResponse<String>> setLoginPassword(@d Map<String, Object> params);

    //注册
    @e
    @o(a = "register.json")
    DataCall<PlatformBaseResponse<User>> register(@d Map<String, Object> params);
}
