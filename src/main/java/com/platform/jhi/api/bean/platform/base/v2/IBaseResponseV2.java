/*
 * An abstract serializable base for BaseResponseV2 that declares no fields, only status code
 * constants for callers to compare against.
 */
package com.platform.jhi.api.bean.platform.base.v2;

import java.io.Serializable;

public abstract class IBaseResponseV2 implements Serializable {
    // 请求返回的状态码
    public static final int STATUS_CODE_200 = 200;
    // 请求返回的状态码
    public static final int STATUS_CODE_404 = 404;
    // 解析错误，数据异常等
    public static final int STATUS_CODE_203 = 203;
    // token 失效
    public static final int STATUS_CODE_10002 = 10002;
    // 对应header-->code
    public static final int STATUS_CODE_000000 = 0;

}
