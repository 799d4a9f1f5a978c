/*
 * Holds global server settings and rewrites absolute URLs so that a non-empty jhj.server property
 * redirects them while keeping path, query and fragment.
 */
package com.platform.jhi.api;

/**
 * 服务器配置。系统属性 jhj.server（如 "http://127.0.0.1:18089"）设置时，所有服务器地址指向它。
 */
public class ApiConfig {

    /**
     * 正式环境为 true；false 时主界面显示版本标签
     */
    public static boolean enabled = true;

    /**
     * @return 系统属性 jhj.server 的值，未设置时为 null
     */
    public static String serverOverride() {
        return System.getProperty("jhj.server");
    }

    /**
     * 设置了 jhj.server 时，把 url 的 scheme://host[:port] 换成它（保留路径和参数）；否则原样返回
     */
    public static String resolve(String url) {
        String server = serverOverride();
        if (server == null || server.length() == 0 || url == null) {
            return url;
        }
        // A URL without "://", such as a relative path, has no host to replace and comes back
        // unchanged.
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        int pathStart = url.length();
        for (int i = hostStart + 3; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                pathStart = i;
                break;
            }
        }
        // Dropping one trailing slash avoids a doubled "//" when the kept part starts with '/'.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(pathStart);
    }
}
