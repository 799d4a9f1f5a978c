/*
 * Adds a typed body to the message and status inherited from IBaseResponse. Its toString prints
 * status under the label statusCode, which is its JSON key.
 */
package com.platform.jhi.api.bean.cimodule.base;

public class BaseResponse<T> extends IBaseResponse {

    public T body;

    @Override
    public String toString() {
        return "BaseResponse{" +
                "message='" + message + '\'' +
                ", statusCode=" + status +
                ", body=" + body +
                '}';
    }
}
