/*
 * Signs a parameter map. Values are URL-encoded and joined as key=value pairs in ascending key
 * order, then "&key=" and the secret key are appended. The result is hashed with MD5 and returned
 * as lowercase hex.
 */
package com.platform.jhj.util;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Md5签名小助手.
 */
public class Md5Signer {

  private static String secretKey = "YOUR_SIGN_KEY";

  /**
   * 签名
   */
  public static String sign(TreeMap<String, Object> param) {
    // Pairs are joined with no separator, so {a=1, b=x y} gives "a=1b=x+y&key=" followed by the
    // key.
    return md5Hex(buildQueryString(param) + "&" + "key=" + secretKey);
  }

  /**
   * 把TreeMap中的参数依次拼接成 key=value 形式的字符串（URL编码值，无分隔符）
   */
  private static String buildQueryString(TreeMap<String, Object> param) {
    StringBuilder sb = new StringBuilder();
    try {
      // TreeMap order makes equal maps give equal strings. A null value throws here, and the catch
      // returns only the pairs built before it.
      for (Map.Entry<String, Object> entry : param.entrySet()) {
        sb.append(String.format("%s=%s", entry.getKey(),URLEncoder
            .encode(entry.getValue().toString(), "UTF-8")));
      }
    } catch (Exception e) {

    }
    return sb.toString();
  }

  /**
   * MD5摘要,并转换成小写十六进制
   */
  public static String md5Hex(String content) {
    char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        'A', 'B', 'C', 'D', 'E', 'F'};
    String md5Str = null;
    try {
      // getBytes uses the platform default charset, so non-ASCII content hashes as that charset
      // encodes it.
      byte[] btInput = content.getBytes();
      MessageDigest mdInst = MessageDigest.getInstance("MD5");
      mdInst.update(btInput);
      byte[] b = mdInst.digest();
      int j = b.length;
      char str[] = new char[j * 2];
      int k = 0;
      for (int i = 0; i < j; i++) {
        byte byte0 = b[i];
        // Each byte becomes two hex digits, high nibble first; 0x3A gives '3','A', which is
        // lowercased to "3a" below.
        str[k++] = hexDigits[byte0 >>> 4 & 0xf];
        str[k++] = hexDigits[byte0 & 0xf];
      }
      md5Str = new String(str).toLowerCase();
    } catch (Exception e) {

    }
    // Null when the digest could not be computed.
    return md5Str;
  }
}
