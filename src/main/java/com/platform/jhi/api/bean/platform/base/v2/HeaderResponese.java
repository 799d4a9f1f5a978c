/*
 * A serializable header with an int code and a msg, used as head by BaseResponseV2 and
 * IBaseResponse.
 */
package com.platform.jhi.api.bean.platform.base.v2;

import java.io.Serializable;

public class HeaderResponese implements Serializable {

    public int code;
    public String msg;

    @Override
    public String toString() {
        return "HeaderResponese{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
