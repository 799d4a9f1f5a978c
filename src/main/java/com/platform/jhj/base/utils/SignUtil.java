/*
 * Produces the signature that LoginService sends with its requests. The map is copied into a
 * TreeMap and is not changed.
 */
package com.platform.jhj.base.utils;

import com.platform.jhj.util.Md5Signer;

import java.util.Map;
import java.util.TreeMap;

/**
 * 接口参数签名：参数按名称排序拼成 k1=v1&k2=v2，末尾加 &key=密钥，取MD5小写十六进制
 */
public class SignUtil {

    public static String sign(Map<String, Object> params, String key) {
        StringBuilder sb = new StringBuilder();
        // TreeMap orders keys by String natural order, and values are appended through toString.
        // For example, {mobile=138, mac=ab} gives "mac=ab&mobile=138&key=K" before hashing.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            // sign 自身和空值不参与签名
            if ("sign".equals(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(key);
        return Md5Signer.md5Hex(sb.toString());
    }
}
