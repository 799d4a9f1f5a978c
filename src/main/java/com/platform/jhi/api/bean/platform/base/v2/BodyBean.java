/*
 * The serializable body of a version-two response: an int error code and a message alongside the
 * typed content payload.
 */
package com.platform.jhi.api.bean.platform.base.v2;

import java.io.Serializable;

public class BodyBean<T> implements Serializable {
    public int errorCode;
    public String errorMsg;
    public T content;

    @Override
    public String toString() {
        return "BodyBean{" +
                "content=" + content +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
