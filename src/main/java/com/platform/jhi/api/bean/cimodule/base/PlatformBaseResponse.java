/*
 * A response wrapper with its own msg, a String code, a time and typed data, beside the inherited
 * message and status. Its toString prints only its own four fields.
 */
package com.platform.jhi.api.bean.cimodule.base;

public class PlatformBaseResponse <T> extends IBaseResponse {
    public String msg;
    public String code;
    public long time;
    public T data;

    @Override
    public String toString() {
        return "PlatformBaseResponse{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", time=" + time +
                ", data=" + data +
                '}';
    }
}
