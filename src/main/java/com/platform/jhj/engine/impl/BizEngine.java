/*
 * Reports a statistics event of the given type to the server with a blocking GET through
 * OkHttpUtils. It decodes the body with ApiPaths.CHARSET and validates it with the inherited
 * checkResponse, which throws NetException for a non-"200" status or unreadable JSON.
 */
package com.platform.jhj.engine.impl;

import android.content.Context;

import com.platform.jhi.api.ApiConfig;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.base.net.exception.NetException;
import com.platform.jhj.engine.IBizEngine;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class BizEngine extends BaseEngine implements IBizEngine {

    @Override
    public void stat(Context context, String type) throws NetException {
        // If the request or decoding fails, result stays "". checkResponse then cannot parse it
        // and throws its fixed "server cannot respond" NetException, so network failures still
        // reach the caller.
        String result = "";
        String url = "https://apps.serviceplatform.example/app/" + ApiPaths.STAT_PATH;
        Map<String, String> param = new HashMap<String, String>();
        param.put("type", type);
        try {
            // execute() is synchronous and blocks the calling thread until the body arrives. The
            // request is tagged with the context and its address is passed through
            // ApiConfig.resolve first.
            result = new String(OkHttpUtils.get().tag(context).url(ApiConfig.resolve(url)).params(param).build().execute().body().bytes(), ApiPaths.CHARSET);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        checkResponse(context, result);
    }
}
