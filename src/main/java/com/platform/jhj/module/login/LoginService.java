/*
 * Sends login requests through LoginApi and maps each server outcome to LoginCallback or
 * SmsCodeCallback calls. Each request builds a parameter map and signs it with SignUtil using
 * SIGN_KEY. Password and code logins send the signature as a separate argument, while register and
 * findPassword put "sign" into the map and send the whole map. Login and register results go
 * through UserCallback, which saves the user to UserSession. When notify is set, it then fetches
 * the financial account before posting LoginEvent(200) and calling onSuccess. Error text comes
 * from messageOf, which falls back to fixed messages.
 */
package com.platform.jhj.module.login;

import android.text.TextUtils;

import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhi.api.callbacks.ResponseCallback;
import com.platform.jhi.api.service.HuijialicaiApi;
import com.platform.jhi.api.service.LoginApi;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.utils.SignUtil;
import com.platform.jhj.util.Md5Signer;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录相关请求：密码登录、验证码登录、注册、找回密码、发送短信验证码。
 * 登录成功后保存用户并广播 LoginEvent(200)。密码以MD5摘要上送。
 */
public class LoginService {

    // 短信验证码业务类型
    public static final int SMS_TYPE_LOGIN = 1;
    public static final int SMS_TYPE_REGISTER = 2;
    /**
     * sendSmsCode maps 2 to sendRegisterSms and 3 to findLoginPassword; 1 and any other value go
     * to sendLoginSms.
     */
    public static final int SMS_TYPE_FIND_LOGIN_PWD = 3;

    /**
     * SignUtil appends this as the final key= pair of every signature built in this class.
     */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private static final String NETWORK_ERROR = "网络异常，请稍后重试";

    /**
     * Created once per LoginService instance; LoginContentActivity creates one service, and its
     * fragments share it through getLoginService.
     */
    private final LoginApi loginApi = ServiceLocator.getInstance().create(LoginApi.class);

    public interface LoginCallback {
        void onSuccess();

        void onFailure(String cause);
    }

    public interface SmsCodeCallback {
        void onSuccess();

        void onFailure(String message);
    }

    /**
     * 密码登录，成功后广播 LoginEvent
     */
    public void loginWithPassword(String mobile, String password, String mac, LoginCallback callback) {
        // Always passes notify as true, so a successful login also fetches the financial account
        // and posts LoginEvent.
        loginWithPasswordOption(mobile, password, mac, true, callback);
    }

    /**
     * 密码登录
     *
     * @param notify 是否广播 LoginEvent；只验证密码时传 false
     */
    public void loginWithPasswordOption(String mobile, String password, String mac, boolean notify, LoginCallback callback) {
        // The digest is computed once, so the signed value and the sent value are the same. The
        // signature covers mac, mobile and password in that sorted order, as in
        // "mac=..&mobile=..&password=..&key=...".
        String pwd = Md5Signer.md5Hex(password);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", pwd);
        map.put("mac", mac);
        // The signature goes as the first argument; the map itself is not sent.
        loginApi.loginWithPassword(SignUtil.sign(map, SIGN_KEY), mobile, pwd, mac)
                .enqueue(new UserCallback(notify, callback));
    }

    /**
     * 短信验证码登录，成功后广播 LoginEvent
     */
    public void loginByCode(String mobile, String code, String mac, LoginCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("mac", mac);
        // The code is sent and signed as entered, without hashing.
        loginApi.loginByCode(SignUtil.sign(map, SIGN_KEY), mobile, code, mac)
                .enqueue(new UserCallback(true, callback));
    }

    /**
     * 注册，成功即为登录状态并广播 LoginEvent
     */
    public void register(String mobile, String code, String password, LoginCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("password", Md5Signer.md5Hex(password));
        // The signature is computed before "sign" is put into the map; SignUtil would skip a
        // "sign" key anyway.
        map.put("sign", SignUtil.sign(map, SIGN_KEY));
        loginApi.register(map).enqueue(new UserCallback(true, callback));
    }

    /**
     * 找回登录密码：用短信验证码设置新密码
     */
    public void findPassword(String mobile, String code, String password, final LoginCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("password", Md5Signer.md5Hex(password));
        map.put("sign", SignUtil.sign(map, SIGN_KEY));
        // Uses its own ResponseCallback instead of UserCallback, so no session is saved and no
        // LoginEvent is posted.
        loginApi.findPassword(map).enqueue(new ResponseCallback<String>() {
            @Override
            public void onSuccess(PlatformBaseResponse<String> response) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(int status, PlatformBaseResponse<String> response) {
                callback.onFailure(messageOf(response, "密码重置失败"));
            }

            @Override
            public void onUnauthorized() {
                callback.onFailure("密码重置失败");
            }

            @Override
            public void onError(Throwable t) {
                callback.onFailure(NETWORK_ERROR);
            }
        });
    }

    /**
     * 发送短信验证码
     *
     * @param businessType SMS_TYPE_LOGIN / SMS_TYPE_REGISTER / SMS_TYPE_FIND_LOGIN_PWD
     */
    public void sendSmsCode(int businessType, String mobile, final SmsCodeCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        // The signature covers only the mobile, as "mobile=...&key=...", so businessType does not
        // affect it.
        String sign = SignUtil.sign(map, SIGN_KEY);
        ResponseCallback<String> smsCallback = new ResponseCallback<String>() {
            @Override
            public void onSuccess(PlatformBaseResponse<String> response) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(int status, PlatformBaseResponse<String> response) {
                callback.onFailure(messageOf(response, "验证码发送失败"));
            }

            @Override
            public void onUnauthorized() {
                callback.onFailure("验证码发送失败");
            }

            @Override
            public void onError(Throwable t) {
                callback.onFailure(NETWORK_ERROR);
            }
        };
        switch (businessType) {
            case SMS_TYPE_REGISTER:
                loginApi.sendRegisterSms(sign, mobile).enqueue(smsCallback);
                break;
            case SMS_TYPE_FIND_LOGIN_PWD:
                // Only the find-password branch sends the map with "sign" inside it; the other two
                // pass the signature and mobile separately.
                map.put("sign", sign);
                loginApi.findLoginPassword(map).enqueue(smsCallback);
                break;
            default:
                loginApi.sendLoginSms(sign, mobile).enqueue(smsCallback);
                break;
        }
    }

    /**
     * 获取当前用户的理财账户信息
     */
    public static void fetchHjlcUserInfo(ResponseCallback<HjlcUserInfo> callback) {
        // Reads the uid from the session's current user, so it needs a saved user; UserCallback
        // calls it right after saveUser.
        long uid = UserSession.getInstance().getUser().getUid();
        ServiceLocator.getInstance().create(HuijialicaiApi.class).getUserInfo(uid).enqueue(callback);
    }

    /**
     * 是否已取得理财账户（id 为 -1 表示未取得）
     */
    public static boolean isHjlcBound() {
        HjlcUserInfo userInfo = UserSession.getInstance().getHjlcUser();
        // False when no account has been saved or its id is -1. Any id of 0 or above counts as
        // bound; for example, id 0 gives true.
        return userInfo != null && userInfo.getId() > -1L;
    }

    private static String messageOf(PlatformBaseResponse<?> response, String fallback) {
        // Priority is msg, then message, then the fallback, with empty strings skipped. For
        // example, msg "" with message "x" gives "x".
        if (response != null && !TextUtils.isEmpty(response.msg)) {
            return response.msg;
        }
        if (response != null && !TextUtils.isEmpty(response.message)) {
            return response.message;
        }
        return fallback;
    }

    /**
     * 登录/注册返回用户时：保存会话，按需取得理财账户并广播 LoginEvent(200)，再回调
     */
    private static class UserCallback extends ResponseCallback<User> {
        private final boolean notify;
        private final LoginCallback callback;

        UserCallback(boolean notify, LoginCallback callback) {
            this.notify = notify;
            this.callback = callback;
        }

        @Override
        public void onSuccess(PlatformBaseResponse<User> response) {
            User user = response.data;
            // A success response without a user counts as a failed login.
            if (user == null) {
                callback.onFailure(messageOf(response, "登录失败"));
                return;
            }
            // The user is saved before the notify check, so a password check with notify false
            // also replaces the stored user.
            UserSession.getInstance().saveUser(user);
            // With notify false, the account is not fetched and no event is posted; the caller
            // gets onSuccess straight away.
            if (!notify) {
                callback.onSuccess();
                return;
            }
            // 与启动时一样：先取得并保存理财账户，再广播 LoginEvent
            fetchHjlcUserInfo(new ResponseCallback<HjlcUserInfo>() {
                @Override
                public void onSuccess(PlatformBaseResponse<HjlcUserInfo> response) {
                    // Only this path saves the account. Every outcome of the fetch ends in
                    // notifyLogin, so a failed fetch never fails the login.
                    UserSession.getInstance().saveHjlcUser(response.data);
                    notifyLogin();
                }

                @Override
                public void onFailure(int status, PlatformBaseResponse<HjlcUserInfo> response) {
                    notifyLogin();
                }

                @Override
                public void onUnauthorized() {
                    notifyLogin();
                }

                @Override
                public void onError(Throwable t) {
                    notifyLogin();
                }
            });
        }

        private void notifyLogin() {
            // The event is posted before the caller's onSuccess, after the user, and the account
            // when fetched, have been saved.
            EventBus.getDefault().post(new LoginEvent(200));
            callback.onSuccess();
        }

        @Override
        public void onFailure(int status, PlatformBaseResponse<User> response) {
            callback.onFailure(messageOf(response, "登录失败"));
        }

        // 404 / 10002 不走 onFailure，这里同样算失败
        @Override
        public void onUnauthorized() {
            callback.onFailure("登录失败");
        }

        @Override
        public void onError(Throwable t) {
            // Any transport error becomes the generic network message, and the exception is not
            // passed on.
            callback.onFailure(NETWORK_ERROR);
        }
    }
}
