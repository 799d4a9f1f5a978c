/*
 * Plugs into Retrofit so that service methods returning DataCall<X> get a wrapper around the
 * underlying Call that can serve cached bodies. The factory matches the return type and builds an
 * adapter that wraps each Call in DataCallImpl, together with the factory's cache and Gson. On
 * enqueue, the wrapper may first deliver a cached body. It then runs the request and posts the
 * outcome on Retrofit's callback executor: onSuccess, or onHttpError followed by onError or a
 * cached onResult. One static CacheListener, shared by every call, is told about start, response,
 * failure and exception.
 */
package com.platform.jhj.base.net;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import android.text.TextUtils;
import android.util.Log;

import com.platform.jhj.base.cache.ResponseCache;
import com.platform.jhj.base.utils.Logger;

import java.io.IOException;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

/**
 * 数据请求适配，支持本地缓存
 */
public class DataCallAdapters {

    /**
     * Shared by all DataCallImpl instances; each notification is skipped while this is null.
     */
    private static CacheListener listener;

    public static class DataCallAdapterFactory extends CallAdapter.Factory {
        private ResponseCache cache;
        private com.google.gson.Gson gson;

        public DataCallAdapterFactory(ResponseCache cache, com.google.gson.Gson gson) {
            this.cache = cache;
            this.gson = gson;
        }

        /**
         * With no arguments the cache stays null, so loadCache returns null and saveCache does
         * nothing.
         */
        public DataCallAdapterFactory() {
        }

        @Override
        public CallAdapter<DataCall<?>, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit ask the next factory for any return type other than
            // DataCall.
            if (getRawType(returnType) != DataCall.class) {
                return null;
            }
            if (!(returnType instanceof ParameterizedType)) {
                throw new IllegalStateException(
                        "DataCall must have generic type (e.g., DataCall<ResponseBody>)");
            }
            // For DataCall<User> this is User, the type that Retrofit's converters decode the body
            // into.
            final Type responseType = getParameterUpperBound(0,
                    (ParameterizedType) returnType);
            // Every outcome is posted through this executor, so callbacks run wherever Retrofit
            // delivers them.
            final Executor callbackExecutor = retrofit.callbackExecutor();

            return new CallAdapter<DataCall<?>, Object>() {

                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public DataCall<DataCall<?>> adapt(Call<DataCall<?>> call) {
                    return new DataCallImpl<>(call, callbackExecutor, cache, gson);
                }
            };
        }
    }

    public static final class DataCallImpl<T> implements DataCall<T> {

        private final Call<T> call;
        private final Executor callbackExecutor;
        private final ResponseCache cache;
        private final com.google.gson.Gson gson;
        private String cacheKey;
        /**
         * Both flags are set by the fluent methods and only take effect if set before enqueue.
         * They also decide whether successful bodies are stored in the cache.
         */
        private boolean useCacheOnError = false;
        private boolean useCacheFirst = false;

        DataCallImpl(Call<T> call, Executor callbackExecutor, ResponseCache cache, com.google.gson.Gson gson) {
            this.call = call;
            this.callbackExecutor = callbackExecutor;
            this.cache = cache;
            this.gson = gson;
        }

        public DataCall<T> cacheOnError() {
            this.useCacheOnError = true;
            return this;
        }

        public DataCall<T> cacheFirst() {
            this.useCacheFirst = true;
            return this;
        }

        public void enqueue(final DataCallback<T> callback) {
            if (listener != null) {
                listener.onStart();
            }
            // With cacheFirst, the cached body (or null with false) reaches the callback before
            // the network request starts, so a caller can get onResult followed by onSuccess.
            deliverCache(callback, call.request().url().toString());
            call.enqueue(new Callback<T>() {

                @Override
                public void onResponse(Call<T> call, final Response<T> response) {
                    final String url = call.request().url().toString();
                    // A null or empty cacheKey falls back to the request URL.
                    final String key = !TextUtils.isEmpty(cacheKey) ? cacheKey : url;
                    callbackExecutor.execute(new Runnable() {

                        public void run() {
                            int code = response.code();
                            // A 2xx response with a null body, such as a 204, falls through to the
                            // error path below.
                            if (response.isSuccessful()) {
                                T body = response.body();
                                if (body != null) {
                                    callback.onSuccess(body);
                                    if (listener != null) {
                                        listener.onResponse(key, code, response, url);
                                    }
                                    // Stored under the request URL after the callback has run, and
                                    // only when a cache flag is set.
                                    saveCache(url, body);
                                    return;
                                }
                            }

                            // Every non-2xx or empty response calls onHttpError first, then
                            // onError or a cached onResult through deliverError.
                            callback.onHttpError(code);
                            if (listener != null) {
                                listener.onFailure(key, code, url);
                            }

                            String error = parseErrorMessage(response);
                            deliverError(callback, url, new Throwable(error));
                        }
                    });
                }

                @Override
                public void onFailure(Call<T> call, final Throwable t) {
                    if (Logger.isDebug()) {
                        t.printStackTrace();
                    }
                    final String url = call.request().url().toString();
                    // For a URL ending in /api/list the name is list. With no slash, lastIndexOf
                    // gives -1 and the name is the whole URL.
                    int slash = url.lastIndexOf("/");
                    final String name = url.substring(slash + 1);
                    callbackExecutor.execute(new Runnable() {

                        public void run() {
                            deliverError(callback, url, t);
                            if (listener != null) {
                                listener.onException(t, name, url);
                            }
                        }
                    });
                }
            });
        }

        private void deliverError(DataCallback<T> callback, String url, Throwable t) {
            // With cacheOnError the error itself is dropped: the caller gets onResult with the
            // cached body and true, or with null and false.
            if (useCacheOnError) {
                T cache = loadCache(url);
                if (cache != null) {
                    callback.onResult(cache, true);
                } else {
                    callback.onResult(cache, false);
                }
            } else {
                callback.onError(t);
            }
        }

        private void deliverCache(DataCallback<T> callback, String url) {
            if (useCacheFirst) {
                T cache = loadCache(url);
                if (cache != null) {
                    callback.onResult(cache, true);
                } else {
                    callback.onResult(cache, false);
                }
            }
        }

        public void cancel() {
            call.cancel();
        }

        public DataCall<T> copy() {
            // clone gives a fresh Call for the same request, but the cache flags are not copied,
            // so they must be set again on the copy.
            return new DataCallImpl<>(call.clone(), callbackExecutor, cache, gson);
        }

        /**
         * Returns the raw error body text. When there is no error body it returns the fixed
         * message below, and when reading the body fails it keeps "Unknown error".
         */
        private String parseErrorMessage(Response<T> response) {

            String error = "Unknown error";
            if (null == response.errorBody()) {
                error = "数据为空";
            } else {
                try {
                    error = response.errorBody().string();
                } catch (IOException e) {
                    Log.e("DataCallAdapter", "getError", e);
                }
            }
            return error;
        }

        private T loadCache(String url) {
            if (cache == null) {
                return null;
            }
            // Unchecked cast: whatever object the cache holds for the URL is returned as T.
            return (T) cache.get(url);
        }

        private void saveCache(String url, T data) {
            if (cache == null) {
                return;
            }
            if (useCacheOnError || useCacheFirst) {
                // The body must implement Serializable, or this cast throws ClassCastException.
                cache.put(url, (Serializable) data);
            }
        }

        @Override
        public Object clone() {
            return copy();
        }
    }

    /**
     * 根据http状态回调：成功且有数据回调onSuccess，否则回调onHttpError，再回调onError或缓存的onResult
     */
    public interface DataCallback<T> {
        /**
         * success is true when a cached body was found, and false when the cache value is null.
         */
        void onResult(T cache, boolean success);

        void onSuccess(T data);

        void onError(Throwable t);

        void onHttpError(int code);
    }

    /**
     * 请求数据，通过enqueue发起请求
     */
    public interface DataCall<T> {
        void enqueue(DataCallback<T> callback);

        void cancel();

        /**
         * 请求前先回调缓存，缓存以url为key
         */
        DataCall<T> cacheFirst();

        /**
         * 服务器错误时是否用缓存代替(里面是以url转成为key)
         */
        DataCall<T> cacheOnError();
    }

    /**
     * HTTP请求状况回调
     */
    public interface CacheListener {
        void onStart();

        void onResponse(String key, int code, Response response, String url);

        void onFailure(String key, int code, String url);

        void onException(Throwable t, String path, String url);
    }
}
