/*
 * AsyncTask base whose subclasses record a failure in exception. hasError, meant for
 * onPostExecute, shows that exception's message through ToastUtils and reports whether one was
 * recorded.
 */
package com.platform.jhj.base.utils;

import android.content.Context;
import android.os.AsyncTask;

/**
 * 后台任务基类：doInBackground中把出错记在exception，onPostExecute中用hasError判断并提示
 */
public abstract class AsyncBaseTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    protected Exception exception;

    /**
     * @return 任务出错时为true，并提示出错信息
     */
    public boolean hasError(Context context) {
        if (exception == null) {
            return false;
        }
        ToastUtils.show(context, exception.getMessage());
        return true;
    }
}
