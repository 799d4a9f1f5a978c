/*
 * Collects one order's insured party, insurer, price and status strings together with its car,
 * premium and delivery objects.
 */
package com.platform.jhi.api.bean.cimodule;

/**
 * 订单数据
 */
public class OrderData {

	/**被保人姓名*/
	public String carOwner;
	/**被保人证件号码*/
	public String carOwnerIdNo;
	/**保险公司代码*/
	public String insCompanyCode;
	/**保险公司名称*/
	public String insCompanyName;
	/**订单代码*/
	public String orderCode;
	/**订单状态说明*/
	public String orderStatusDesc;
	/**原保费总额*/
	public String originalPrice;
	/**车牌号*/
	public String carPlate;
	/**订单状态*/
	public int orderStatus;
	/**车辆信息*/
	public CarDetail car;
	/**保险详情*/
	public PremiumData premium;
	/**配送信息*/
	public OrderDelivery orderDelivery;

	/**
	 * Nested objects are concatenated through their own toString. CarDetail, PremiumData and
	 * OrderDelivery define none, so each prints as its class name and hash code, or as null when
	 * unset.
	 */
	@Override
	public String toString() {
		return "OrderData{" +
				"carOwner='" + carOwner + '\'' +
				", carOwnerIdNo='" + carOwnerIdNo + '\'' +
				", insCompanyCode='" + insCompanyCode + '\'' +
				", insCompanyName='" + insCompanyName + '\'' +
				", orderCode='" + orderCode + '\'' +
				", orderStatusDesc='" + orderStatusDesc + '\'' +
				", originalPrice='" + originalPrice + '\'' +
				", carPlate='" + carPlate + '\'' +
				", orderStatus=" + orderStatus +
				", car=" + car +
				", premium=" + premium +
				", orderDelivery=" + orderDelivery +
				'}';
	}
}
