/*
 * Carries one city's name and code plus two prefix strings, with no behaviour of its own.
 */
package com.platform.jhi.api.bean.cimodule;

public class City{
	/**城市名称*/
	public String drivingCityName;
	/**城市代码*/
	public String drivingCityCode;
	/**城市拼音首字母缩写*/
	public String drivingCityPinyinPrefix;
	/**城市车牌缩写*/
	public String drivingCityPlatePrefix;
}
