/*
 * Regex checks on user input, plus phone masking. The patterns are compiled once, and each boolean
 * check returns false for null.
 */
package com.platform.jhj.base.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、身份证号、登录密码格式，以及手机号打码显示
 */
public class Validator {

    // 1开头的11位手机号
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    // 15位数字，或17位数字加一位数字/X
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    // 密码须为6-16位字母和数字组合
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[\\dA-Za-z]{6,16}$");

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isIdCard(String idCard) {
        return idCard != null && ID_CARD.matcher(idCard).matches();
    }

    /**
     * 6-16位字母和数字组合，且不能包含手机号
     */
    public static boolean isValidPassword(String mobile, String password) {
        // The lookaheads require at least one digit and one letter. For example, abc123 passes,
        // while abcdef and 12345678 fail.
        if (password == null || !PASSWORD.matcher(password).matches()) {
            return false;
        }
        // With an empty mobile, only the format counts. Otherwise any substring match fails; for
        // example, mobile 13800000000 with password a13800000000 is rejected.
        return TextUtils.isEmpty(mobile) || !password.contains(mobile);
    }

    /**
     * 保留前3位和后4位，中间用*代替，如 138****0000
     */
    public static String maskMobile(String mobile) {
        // Input shorter than 8 is returned unchanged, because keeping 3 leading and 4 trailing
        // characters would leave nothing to mask.
        if (mobile == null || mobile.length() < 8) {
            return mobile;
        }
        StringBuilder sb = new StringBuilder(mobile.substring(0, 3));
        // The number of stars is length minus 7; for example, 11 digits give 4 stars and 8 digits
        // give 1.
        for (int i = 3; i < mobile.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(mobile.substring(mobile.length() - 4)).toString();
    }
}
