// Stands in for the old Aria download API (com.arialyy.aria.core), which isn't served at the API the
// app calls. register() finds the object's generated $$DownloadListenerProxy (the classes named in
// com.arialyy.aria.ProxyClassCounter); load(url).setDownloadPath(path).start() downloads with OkHttp on
// a background thread into path and reports start / running / complete / fail to that proxy on the
// main thread. A failed download leaves no file.
package com.arialyy.aria.core.download;

import android.os.Handler;
import android.os.Looper;

import com.arialyy.aria.ProxyClassCounter;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadReceiver {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** Registered proxies by the object they serve; used on the main thread only. */
    private static final Map<Object, AbsSchedulerListener<DownloadTask, ?>> LISTENERS = new WeakHashMap<>();

    private final Object obj;
    private String url;
    private String path;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
    }

    @SuppressWarnings("unchecked")
    public void register() {
        String name = obj.getClass().getName();
        Set<String> proxied = new ProxyClassCounter().getDownloadCounter();
        if (proxied == null || !proxied.contains(name)) {
            return;
        }
        try {
            AbsSchedulerListener<DownloadTask, ?> proxy = (AbsSchedulerListener<DownloadTask, ?>) Class.forName(name + "$$DownloadListenerProxy").newInstance();
            proxy.setListener(obj);
            LISTENERS.put(obj, proxy);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public DownloadReceiver load(String url) {
        this.url = url;
        return this;
    }

    public DownloadReceiver setDownloadPath(String path) {
        this.path = path;
        return this;
    }

    public void start() {
        final AbsSchedulerListener<DownloadTask, ?> listener = LISTENERS.get(obj);
        final DownloadTask task = new DownloadTask(url);
        final File file = new File(path);
        onMain(listener, () -> listener.onTaskStart(task));
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            onMain(listener, () -> listener.onTaskFail(task));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                file.delete();
                onMain(listener, () -> listener.onTaskFail(task));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    long reported = System.currentTimeMillis();
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            if (System.currentTimeMillis() - reported >= 1000) {
                                reported = System.currentTimeMillis();
                                onMain(listener, () -> listener.onTaskRunning(task));
                            }
                        }
                    }
                    onMain(listener, () -> listener.onTaskComplete(task));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    /** Runs the report on the main thread, when obj has a registered proxy. */
    private static void onMain(AbsSchedulerListener<DownloadTask, ?> listener, Runnable report) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(report);
        }
    }
}
