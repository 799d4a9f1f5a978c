/*
 * Turns raw DataCallback events for a V2 response into two typed outcomes by checking the codes in
 * its head and body.
 */
package com.platform.jhi.api.callbacks;

import com.platform.jhi.api.bean.platform.base.v2.BaseResponseV2;
import com.platform.jhi.api.bean.platform.base.v2.IBaseResponseV2;
import com.platform.jhj.base.net.DataCallAdapters;

/**
 * BaseResponseV2 的回调：head.code 与 body.errorCode 都为 0 时回调 onSuccess，否则回调
 * onFailure（码取 head.code，为 0 时取 body.errorCode）；网络或 http 错误回调 onError。
 * <p>
 * 以原始类型实现 DataCallback，使 DataCall 交来的响应先经过这里的分发，再到调用者的 onSuccess。
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseV2ResponseCallback<T> implements DataCallAdapters.DataCallback {

    public abstract void onSuccess(BaseResponseV2<T> response);

    public abstract void onFailure(int code, BaseResponseV2<T> response);

    @Override
    public void onSuccess(Object data) {
        // The unchecked cast expects the adapter to deliver a BaseResponseV2; any other type
        // throws ClassCastException here.
        dispatch((BaseResponseV2<T>) data);
    }

    /**
     * 缓存的响应同样分发；没有缓存时不回调
     */
    @Override
    public void onResult(Object cache, boolean success) {
        if (success) {
            dispatch((BaseResponseV2<T>) cache);
        }
    }

    // Network and HTTP errors are dropped unless a subclass overrides these two methods.
    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onHttpError(int code) {
    }

    private void dispatch(BaseResponseV2<T> response) {
        // A missing head or body counts as the success code, so a response with neither part goes
        // to onSuccess; when both hold errors the head code wins, e.g. head 5 with body 7 reports
        // 5.
        int headCode = response.head == null ? IBaseResponseV2.STATUS_CODE_000000 : response.head.code;
        int errorCode = response.body == null ? IBaseResponseV2.STATUS_CODE_000000 : response.body.errorCode;
        if (headCode == IBaseResponseV2.STATUS_CODE_000000 && errorCode == IBaseResponseV2.STATUS_CODE_000000) {
            onSuccess(response);
        } else {
            onFailure(headCode != IBaseResponseV2.STATUS_CODE_000000 ? headCode : errorCode, response);
        }
    }
}
