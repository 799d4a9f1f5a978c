/*
 * Holds delivery strings; selfFetch is a boxed Boolean, so it can be null as well as true or
 * false.
 */
package com.platform.jhi.api.bean.cimodule;

import java.io.Serializable;

public class OrderDelivery implements Serializable {
	//地址
	public String address;
	//配送方式
	public Boolean selfFetch;
	//快递公司
	public String expressCompany;
	//快递单号
	public String expressNo;
	//收件人
	public String recipient;
	//收件人手机
	public String recipientMobile;
}
