/*
 * Holds a pay URL, a remark and an int status, which is 0 until set.
 */
package com.platform.jhi.api.bean.cimodule;

public class OrderStatus {
    public String payUrl;
    public String remark;
    public int status;
}
