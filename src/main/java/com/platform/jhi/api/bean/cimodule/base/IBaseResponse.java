/*
 * An abstract serializable base that holds the message and numeric status shared by the response
 * wrappers, plus named codes to test status against.
 */
package com.platform.jhi.api.bean.cimodule.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class IBaseResponse implements Serializable {
    public static final int STATUS_CODE_200 = 200; // 请求返回的状态码
    public static final int STATUS_CODE_404 = 404; // 操作失败
    public static final int STATUS_CODE_203 = 203; // 解析错误，数据异常等
    public static final int STATUS_CODE_10002 = 10002; // token 失效

    public String message;
    /**
     * Gson fills this field from the JSON key statusCode, not from status.
     */
    @SerializedName(value = "statusCode")
    public int status;

}
