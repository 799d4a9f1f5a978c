/*
 * Offers data, body and num, all of type T, over the inherited status fields. Its toString shows
 * msg, code, time and data only.
 */
package com.platform.jhi.api.bean.platform.base;

public class PlatformBaseResponse<T> extends IBaseResponse {

    public T data;
    public T body;
    public T num;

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
