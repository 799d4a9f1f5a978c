/*
 * A generic wrapper that carries the same type T in both body and data, on top of the status
 * fields of IBaseResponse.
 */
package com.platform.jhi.api.bean.platform.base;

public class BaseResponse<T> extends IBaseResponse{

    public T body;
    public T data;

    @Override
    public String toString() {
        super.toString();
        return "BaseResponse{" +
                "body=" + body +
                ", data=" + data +
                '}';
    }
}
