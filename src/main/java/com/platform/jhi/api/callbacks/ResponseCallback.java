/*
 * Sends raw DataCallback results for PlatformBaseResponse to a success, unauthorized or failure
 * callback, chosen by a single status code.
 */
package com.platform.jhi.api.callbacks;

import com.platform.jhi.api.bean.platform.base.IBaseResponse;
import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhj.base.net.DataCallAdapters;

/**
 * PlatformBaseResponse 的回调：按返回码分发。
 * code（无 code 时用 statusCode）为 0 或 200 回调 onSuccess，404 / 10002（登录或 token 失效）回调
 * onUnauthorized，其余回调 onFailure；网络或 http 错误回调 onError。
 * <p>
 * 以原始类型实现 DataCallback，使 DataCall 交来的响应先经过这里的分发，再到调用者的 onSuccess。
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ResponseCallback<T> implements DataCallAdapters.DataCallback {

    public abstract void onSuccess(PlatformBaseResponse<T> response);

    public abstract void onFailure(int code, PlatformBaseResponse<T> response);

    // Does nothing by default; subclasses override it, and onFailure is not called for these
    // codes.
    public void onUnauthorized() {
    }

    @Override
    public void onSuccess(Object data) {
        dispatch((PlatformBaseResponse<T>) data);
    }

    /**
     * 缓存的响应同样按返回码分发；没有缓存时不回调
     */
    @Override
    public void onResult(Object cache, boolean success) {
        if (success) {
            dispatch((PlatformBaseResponse<T>) cache);
        }
    }

    // HTTP errors are ignored here; onError is not implemented, so each concrete subclass must
    // supply it.
    @Override
    public void onHttpError(int code) {
    }

    private void dispatch(PlatformBaseResponse<T> response) {
        // status is used only when code is 0, e.g. code 0 with status 10002 goes to
        // onUnauthorized, while a nonzero code is used even if status differs.
        int code = response.code != 0 ? response.code : response.status;
        if (code == IBaseResponse.STATUS_CODE_000000 || code == IBaseResponse.STATUS_CODE_200) {
            onSuccess(response);
        } else if (code == IBaseResponse.STATUS_CODE_404 || code == IBaseResponse.STATUS_CODE_10002) {
            onUnauthorized();
        } else {
            onFailure(code, response);
        }
    }
}
