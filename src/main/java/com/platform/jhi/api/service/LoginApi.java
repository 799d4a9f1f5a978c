/*
 * LoginApi declares Retrofit calls for signing in and managing passwords: SMS requests, login by
 * password or by code, registration, setting, finding and changing passwords, and a team count
 * lookup. Every call returns a DataCall wrapping PlatformBaseResponse. All calls except
 * getAgentTeamCount, which is a GET with a uid query, are form-encoded POSTs, sending either named
 * fields or a caller-built @FieldMap. loginWithPassword, loginByCode and register answer with a
 * User. loginByCode sends its deviceId argument under the form name "mac", so the annotation, not
 * the Java name, sets what the server receives.
 */
package com.platform.jhi.api.service;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhi.api.bean.platform.jhj.AgentTeamCount;
import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhj.base.net.DataCallAdapters.DataCall;

import java.util.Map;

/**
 * The annotation value matches the one on ApiPlaceholder and differs from HomeApi's.
 */
@a.b.BaseUrl("https://apps.portal.example/app/")
public interface LoginApi {

    //发送登录短信
    @FormUrlEncoded
    @POST("sms/login.json")
    DataCall<PlatformBaseResponse<String>> sendLoginSms(@Field("sign") String sign, @Field("mobile") String mobile);

    /**
     * 获取某人团队总人数
     *
     * @param uid
     * @return
     */
    @GET("agent/teamCount.json")
    DataCall<PlatformBaseResponse<AgentTeamCount>> getAgentTeamCount(@Query("uid") long uid);

    /**
     * 使用登录密码登录
     */
    @FormUrlEncoded
    @POST("login.json")
    DataCall<PlatformBaseResponse<User>> loginWithPassword(
            @Field("sign") String sign,
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("mac") String mac
    );

    /**
     * 找回密码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/password/findPassword.json")
    DataCall<PlatformBaseResponse<String>> findPassword(@FieldMap Map<String, Object> params);

    //发送注册短信
    @FormUrlEncoded
    @POST("sms/register.json")
    DataCall<PlatformBaseResponse<String>> sendRegisterSms(@Field("sign") String sign, @Field("mobile") String mobile);

    /**
     * 手机验证码登录
     *
     * @param sign     用户签名值
     * @param mobile   用户手机号
     * @param code     短信验证码
     * @param deviceId 设备ID值
     * @return User
     */
    @FormUrlEncoded
    @POST("loginByCode.json")
    DataCall<PlatformBaseResponse<User>> loginByCode(
            @Field("sign") String sign,
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("mac") String deviceId
    );

    /**
     * 设置密码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/password/setPassword.json")
    DataCall<PlatformBaseResponse<String>> setPassword(@FieldMap Map<String, Object> params);

    /**
     * 修改密码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/password/modifyPassword.json")
    DataCall<PlatformBaseResponse<String>> modifyPassword(@FieldMap Map<String, Object> params);

    //发送短信（找回登录密码）
    @FormUrlEncoded
    @POST("sms/findLoginPassword.json")
    DataCall<PlatformBaseResponse<String>> findLoginPassword(@FieldMap Map<String, Object> params);

    //发送短信（设置登录密码）
    @FormUrlEncoded
    @POST("sms/setLoginPassword.json")
    DataCall<PlatformBaseResponse<String>> setLoginPassword(@FieldMap Map<String, Object> params);

    //注册
    @FormUrlEncoded
    @POST("register.json")
    DataCall<PlatformBaseResponse<User>> register(@FieldMap Map<String, Object> params);
}
