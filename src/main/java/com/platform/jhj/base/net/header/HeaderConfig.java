/*
 * Holds only the HeaderSupplier callback, which returns the name-value pairs of headers to add on
 * each request.
 */
package com.platform.jhj.base.net.header;

import android.support.v4.util.SimpleArrayMap;

/**
 * 请求头配置
 */
public class HeaderConfig {

    /**
     * 每次请求时提供要加入的请求头
     */
    public interface HeaderSupplier {
        SimpleArrayMap<String, String> getHeaders();
    }
}
