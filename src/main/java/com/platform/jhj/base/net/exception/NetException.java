/*
 * Checked exception for failed network requests, whose message, when given, is the prompt text.
 */
package com.platform.jhj.base.net.exception;

/**
 * 网络请求失败，message 为服务器返回或本地给出的提示
 */
public class NetException extends Exception {

    public NetException() {
    }

    public NetException(String message) {
        super(message);
    }
}
