package com.platform.jhi.api.bean.cimodule;

/**
 * 车辆信息
 */
public class Vehicle {

	/**所有人*/
	public String owner;

	/**号牌号码*/
	public String plateNo;

	/**车型*/
	public String model;

	/**保险截止日期*/
	public String commercialEndDate;

	/** 车辆ID */
	public String id;
}
