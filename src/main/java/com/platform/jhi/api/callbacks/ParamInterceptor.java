/*
 * OkHttp interceptor that copies each outgoing request, adds the supplier's headers and an
 * optional trace id, and passes it down the chain.
 */
package com.platform.jhi.api.callbacks;

import android.support.v4.util.SimpleArrayMap;

import com.platform.jhj.base.net.header.HeaderConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 为每个请求加入公共请求头：HeaderSupplier 提供的头（如 sign）和 trace
 */
public class ParamInterceptor implements Interceptor {

    private HeaderConfig.HeaderSupplier headerSupplier;
    private String traceId;

    public void setHeaderSupplier(HeaderConfig.HeaderSupplier headerSupplier) {
        this.headerSupplier = headerSupplier;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (headerSupplier != null) {
            // Headers are fetched again for every request, so values such as a signature can
            // differ from call to call.
            SimpleArrayMap<String, String> headers = headerSupplier.getHeaders();
            for (int i = 0; i < headers.size(); i++) {
                // header() replaces any existing value with the same name instead of adding a
                // second one.
                builder.header(headers.keyAt(i), headers.valueAt(i));
            }
        }
        if (traceId != null) {
            // Set after the supplier's headers, so it overrides any "trace" entry the supplier
            // gives.
            builder.header("trace", traceId);
        }
        return chain.proceed(builder.build());
    }
}
