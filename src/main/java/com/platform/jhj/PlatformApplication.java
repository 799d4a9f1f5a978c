/*
 * Sets up process-wide state at app start: network info, channel, user session, preferences,
 * location updates, push, image loading, then the API layer. The API client gets a per-request
 * "sign" header and a trace id, and ServiceLocator gets a Gson with custom adapters plus the base
 * URL. OkHttpUtils gets an interceptor that adds a "trace" header to each call. Static fields such
 * as isAppRunning and deepLinkUrl are read by the deep-link activities. Lifecycle events reach the
 * GestureLockManager only between registerLifecycle and unregisterLifecycle.
 */
package com.platform.jhj;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.platform.jhi.api.adapter.HjlcUserInfoAdapter;
import com.platform.jhi.api.adapter.TransferSucceedBackAdapter;
import com.platform.jhi.api.adapter.UserAdapter;
import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhi.api.bean.platform.hjlc.TransferSucceedBack;
import com.platform.jhi.api.bean.platform.jhj.MenuIndex;
import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhi.api.callbacks.ParamInterceptor;
import com.platform.jhj.base.AppBaseApplication;
import com.platform.jhj.base.net.header.HeaderConfig;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.utils.ImageLoader;
import com.platform.jhj.base.utils.Logger;
import com.platform.jhj.base.utils.MoneyFormatter;
import com.platform.jhj.components.GestureLockManager;
import com.platform.jhj.components.LocationHelper;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.module.push.AppPushManager;
import com.platform.jhj.module.push.PushIntentService;
import com.platform.jhj.util.PrefsManager;
import com.platform.jhj.util.SignParams;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Application类
 */

public class PlatformApplication extends AppBaseApplication {

    private static PlatformApplication instance = null;
    public static List<MenuIndex> menuList;
    public static String channel;
    public static boolean isActive = false;
    /**
     * Read by the deep-link activities to choose between cold-starting the launcher activity and
     * handling the link in place; nothing in this class changes it.
     */
    public static boolean isAppRunning = false;
    /**
     * Captured once in onCreate; buildCommonParams reads it to fill the "netstat" value.
     */
    public static NetworkInfo activeNetwork;
    public static String deepLinkUrl = null;
    /**
     * One shared map: each buildCommonParams call overwrites the same keys instead of building a
     * new map.
     */
    public static Map<String, String> commonParams = new HashMap<>();
    public ParamInterceptor apiClient;


    /**
     * Receives the start, resume, pause, stop and destroy callbacks forwarded by
     * lifecycleCallbacks.
     */
    public final GestureLockManager activityTracker = new GestureLockManager();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        //获取网络信息
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        activeNetwork = cm.getActiveNetworkInfo();
        channel = MoneyFormatter.getChannel(this);
        //初始化登陆信息
        UserSession.getInstance().init(this);
        //初始化全局配置
        PrefsManager.getInstance().init(this);
        //启动定位
        startLocation();
        //关闭日志显示
        Logger.setEnabled(false);
        //推送配置
        startPush();

        ImageLoader.init(this);

        //用于API通讯类
        apiClient = new ParamInterceptor();
        //设置sign头
        apiClient.setHeaderSupplier(new HeaderConfig.HeaderSupplier() {
            @Override
            public SimpleArrayMap<String, String> getHeaders() {
                // Built anew on each getHeaders call, so the sign value reflects the user state at
                // that moment.
                ArrayMap<String, String> header = new ArrayMap<>();
                header.put("sign", SignParams.buildUserSign());
                return header;
            }
        });
        //设置自定义解析器
        GsonBuilder builder = new GsonBuilder();
        // The adapters wrap the Gson currently held by ServiceLocator, which is replaced a few
        // lines below by the one built here.
        builder.registerTypeAdapter(User.class, new UserAdapter(ServiceLocator.getInstance().getGson()));
        builder.registerTypeAdapter(HjlcUserInfo.class, new HjlcUserInfoAdapter(ServiceLocator.getInstance().getGson()));
        builder.registerTypeAdapter(TransferSucceedBack.class, new TransferSucceedBackAdapter(ServiceLocator.getInstance().getGson()));
        Gson gson = builder.create();
        ServiceLocator.getInstance().setGson(gson);
        ServiceLocator.getInstance().setDebug(false);
        // Must come after setGson, because buildCommonParams serialises through ServiceLocator's
        // Gson. The trace id is computed once here from the network state seen at startup.
        apiClient.setTraceId(buildCommonParams());
        //设置通讯类
        ServiceLocator.setApiClient(apiClient);
        ServiceLocator.getInstance().init(this, "https://apps.platform.example/app/"
                .substring(0, "https://apps.platform.example/app/".lastIndexOf("/")));

        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Unlike the trace id fixed at startup, this header is rebuilt on every request,
                // though netstat still comes from the activeNetwork captured in onCreate.
                return chain.proceed(chain.request().newBuilder().header("trace", buildCommonParams()).build());
            }
        }).build());
    }

    /**
     * Not called from onCreate; forwarding to activityTracker starts only when some caller invokes
     * this.
     */
    public void registerLifecycle() {
        this.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }


    //生命周期活动监听
    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // Created and save-state events are not forwarded to the tracker.
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityTracker.onActivityStarted(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            activityTracker.onActivityResumed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            activityTracker.onActivityPaused(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityTracker.onActivityStopped(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activityTracker.onActivityDestroyed(activity);
        }
    };

    /**
     * Starts at 0 and changes only through setNetworkState.
     */
    private int networkState = 0;
    private AMapLocation location;

    public AMapLocation getLocation() {
        return location;
    }
    public void setLocation(AMapLocation location) {
        this.location = location;
    }

    public void unregisterLifecycle() {
        this.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        isActive = false;
        //释放通讯类
        ServiceLocator.getInstance().release();
        unregisterLifecycle();

    }


    public int getNetworkState() {
        return networkState;
    }

    public void setNetworkState(int networkState) {
        this.networkState = networkState;
    }

    //启动位置监听
    private void startLocation() {
        LocationHelper.requestLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A fix is stored only when it is non-null and carries error code 0; failed
                // updates leave the last good location in place.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        ((PlatformApplication) getApplicationContext()).setLocation(aMapLocation);
                    }
                }
            }
        });
    }

    //启动推送
    private void startPush() {
        initPush(PushIntentService.class);
        initAnalytics(false);
    }

    //初始化推送设置
    private AppPushManager initPush(Class pushClass) {
        AppPushManager.getInstance().setContext(this);
        AppPushManager.getInstance().register(this, pushClass);
        return AppPushManager.getInstance();
    }

    /**
     * Fills the shared map with device, app version, OS, network type, OS version, model and
     * platform, and returns it as JSON. With no active network, for example, "netstat" is
     * "unknown".
     */
    public static String buildCommonParams() {
        commonParams.put("deviceId", Build.SERIAL);
        commonParams.put("version", "2.8.3.6");
        commonParams.put("os", "Android");
        if ((activeNetwork != null)) {
            commonParams.put("netstat", activeNetwork.getTypeName());
        } else {
            commonParams.put("netstat", "unknown");
        }
        commonParams.put("osversion", Build.VERSION.RELEASE);
        commonParams.put("devicemodel", Build.MODEL);
        commonParams.put("platform", "jhj");
        return ServiceLocator.getInstance().getGson().toJson(commonParams);
    }
}
