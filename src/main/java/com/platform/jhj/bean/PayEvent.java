/*
 * Wraps one payment string in a public mutable field that is set at construction.
 */
package com.platform.jhj.bean;

/**
 * 支付事件数据model
 */
public class PayEvent {
    /**
     * data : string
     */
    public String data;

    public PayEvent(String data) {
        this.data = data;
    }
}
