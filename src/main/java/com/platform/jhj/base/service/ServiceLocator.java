/*
 * Process-wide singleton that builds Retrofit service proxies and hands out engine
 * implementations. create resolves the service's server address and keeps one Retrofit per
 * resolved address. All of them share one lazily built OkHttpClient, the Gson instance and the
 * ResponseCache. init, setGson and setDebug clear the Retrofit map so the next create picks up the
 * new settings, and release also drops the engines and shuts the client down. Methods that read or
 * change the maps or the client are synchronized on the instance.
 */
package com.platform.jhj.base.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.platform.jhi.api.ApiConfig;
import com.platform.jhi.api.callbacks.ParamInterceptor;
import com.platform.jhj.base.cache.ResponseCache;
import com.platform.jhj.base.net.DataCallAdapters;
import com.platform.jhj.engine.IBizEngine;
import com.platform.jhj.engine.IRewardEngine;
import com.platform.jhj.engine.impl.BizEngine;
import com.platform.jhj.engine.impl.RewardEngine;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口与引擎的获取入口。
 * create(接口) 按接口上 @a.b.BaseUrl 的服务器地址（经 ApiConfig.resolve）建立 Retrofit，每个地址一个；
 * get(引擎接口) 返回引擎实现。
 */
public class ServiceLocator {

    private static ServiceLocator instance;
    /**
     * Static, so it can be set before the instance exists; it is read only when the client is
     * built, so a later change takes effect only after init or release drops the client.
     */
    private static ParamInterceptor apiClient;

    private String baseUrl;
    private Gson gson = new Gson();
    private boolean debug;
    private OkHttpClient client;
    private ResponseCache cache;
    /**
     * Keyed by the resolved base URL, so services that resolve to the same address share one
     * Retrofit.
     */
    private final Map<String, Retrofit> retrofits = new HashMap<>();
    /**
     * Holds one implementation per engine interface, created on first request.
     */
    private final Map<Class<?>, Object> engines = new HashMap<>();

    public static synchronized ServiceLocator getInstance() {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    /**
     * 设置加入公共请求头的拦截器，init 之前调用
     */
    public static void setApiClient(ParamInterceptor interceptor) {
        apiClient = interceptor;
    }

    /**
     * @param baseUrl 接口没有 @a.b.BaseUrl 时使用的服务器地址
     */
    public synchronized void init(Context context, String baseUrl) {
        this.baseUrl = baseUrl;
        this.cache = new ResponseCache(new File(context.getCacheDir(), "response-cache"));
        // Dropping the client makes client() rebuild it, with the current interceptor, on the next
        // create.
        this.client = null;
        retrofits.clear();
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * Returns the same instance as getGson.
     */
    public Gson getJsonParser() {
        return gson;
    }

    public synchronized void setGson(Gson gson) {
        this.gson = gson;
        retrofits.clear();
    }

    /**
     * 调试时 create 立即校验接口的全部方法
     */
    public synchronized void setDebug(boolean debug) {
        this.debug = debug;
        retrofits.clear();
    }

    public synchronized void release() {
        retrofits.clear();
        engines.clear();
        if (client != null) {
            client.dispatcher().executorService().shutdown();
            client.connectionPool().evictAll();
            client = null;
        }
    }

    public synchronized <T> T create(Class<T> service) {
        a.b.BaseUrl address = service.getAnnotation(a.b.BaseUrl.class);
        // Falls back to the init address when the service has no @a.b.BaseUrl; both pass through
        // ApiConfig.resolve, so the map key is the final address.
        String url = ApiConfig.resolve(address != null ? address.value() : baseUrl);
        Retrofit retrofit = retrofits.get(url);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client())
                    .callbackExecutor(new Executor() {
                        // Posts every callback to the main looper, so enqueue callbacks run on the
                        // UI thread.
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .addCallAdapterFactory(new DataCallAdapters.DataCallAdapterFactory(cache, gson))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .validateEagerly(debug)
                    .build();
            retrofits.put(url, retrofit);
        }
        // Each call returns a new proxy; only the Retrofit is cached.
        return retrofit.create(service);
    }

    private OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (apiClient != null) {
                // Added first, so it runs before the rewrite below and sees the URL as Retrofit
                // built it.
                builder.addInterceptor(apiClient);
            }
            // @Url 传入的完整地址同样指向 ApiConfig 设置的服务器
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    String url = request.url().toString();
                    // The request is rebuilt only when resolve changes the URL; other requests
                    // pass through untouched.
                    String resolved = ApiConfig.resolve(url);
                    if (!resolved.equals(url)) {
                        request = request.newBuilder().url(resolved).build();
                    }
                    return chain.proceed(request);
                }
            });
            client = builder.build();
        }
        return client;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> engine) {
        Object impl = engines.get(engine);
        if (impl == null) {
            // Only IRewardEngine and IBizEngine are known; any other class throws.
            if (engine == IRewardEngine.class) {
                impl = new RewardEngine();
            } else if (engine == IBizEngine.class) {
                impl = new BizEngine();
            } else {
                throw new IllegalArgumentException("no engine for " + engine.getName());
            }
            engines.put(engine, impl);
        }
        // The unchecked cast holds because each entry is stored under the interface it implements.
        return (T) impl;
    }
}
