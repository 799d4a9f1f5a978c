/*
 * Two int order counters, each 0 until assigned.
 */
package com.platform.jhi.api.bean.cimodule;

import java.io.Serializable;

public class OrderCount implements Serializable {
	public int waitConfirm;//待确认
	public int waitPay;//待支付
}
