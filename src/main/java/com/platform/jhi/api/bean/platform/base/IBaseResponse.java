/*
 * An abstract serializable base for platform responses that carries several status formats at
 * once: message with statusCode, a nested head, and msg, code and time. The constants name status
 * values to compare against. Its toString prints every field except head.
 */
package com.platform.jhi.api.bean.platform.base;

import com.google.gson.annotations.SerializedName;
import com.platform.jhi.api.bean.platform.base.v2.HeaderResponese;

import java.io.Serializable;

public abstract class IBaseResponse implements Serializable {
    public static final int STATUS_CODE_200 = 200; // 请求成功状态码
    public static final int STATUS_CODE_404 = 404; // 登陆状态失效
    public static final int STATUS_CODE_401 = 401; // 用户名密码错误
    public static final int STATUS_CODE_203 = 203; // 解析错误，数据异常等
    public static final int STATUS_CODE_10002 = 10002; // token 失效
    /**
     * The value is 0; the six zeros appear only in the name, since an int has no leading zeros.
     */
    public static final int STATUS_CODE_000000 = 0; // 请求成功
    public String message;
    /**
     * Gson binds this field to the JSON key statusCode.
     */
    @SerializedName(value = "statusCode")
    public int status;
    public HeaderResponese head;
    public String msg;
    public int code;
    public long time;

    @Override
    public String toString() {
        return "IBaseResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", time=" + time +
                '}';
    }
}
