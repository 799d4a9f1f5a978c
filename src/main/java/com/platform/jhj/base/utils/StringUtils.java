/*
 * A single null-safe emptiness check; a string of only whitespace counts as non-empty.
 */
package com.platform.jhj.base.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * @return null或长度为0时为true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
