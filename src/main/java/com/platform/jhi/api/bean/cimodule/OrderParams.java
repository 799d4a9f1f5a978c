/*
 * Keeps one shared, mutable parameter set. The private constructor blocks other instances, and
 * getInstance returns the object that OrderParamsHolder builds when it is first loaded.
 */
package com.platform.jhi.api.bean.cimodule;

import java.util.ArrayList;
import java.util.List;

public class OrderParams {
	public String carId;
	public String drivingCityCode;
	public List<String> insuranceCompanyCodeList = new ArrayList<>();
	public String orderCode;


	private OrderParams(){

	}
	public static class OrderParamsHolder {
		public static final OrderParams INSTANCE = new OrderParams();
	}

	public static OrderParams getInstance() {
		return OrderParamsHolder.INSTANCE;
	}
}
