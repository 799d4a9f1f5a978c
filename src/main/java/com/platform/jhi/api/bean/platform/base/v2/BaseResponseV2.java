/*
 * A version-two response that pairs a HeaderResponese head with a BodyBean body whose content has
 * type T.
 */
package com.platform.jhi.api.bean.platform.base.v2;

public class BaseResponseV2<T> extends IBaseResponseV2 {
    public HeaderResponese head;
    public BodyBean<T> body;

    @Override
    public String toString() {
        return "BaseResponseV2{" +
                "head=" + head +
                ", body=" + body +
                '}';
    }
}
