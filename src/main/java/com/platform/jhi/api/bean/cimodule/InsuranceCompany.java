/*
 * Holds one insurer's code, name, city and status strings.
 */
package com.platform.jhi.api.bean.cimodule;

/**
 * 保险公司
 */
public class InsuranceCompany {
	public String businessFeature;
	public String businessStatus;
	/**
	 * A primitive boolean, so it reads false until something sets it.
	 */
	public boolean checked;
	public String collectionOrgCode;
	public String drivingCityCode;
	public String drivingCityName;
	//保险公司代码
	public String insuranceCompanyCode;
	//保险公司名称
	public String insuranceCompanyName;
}
