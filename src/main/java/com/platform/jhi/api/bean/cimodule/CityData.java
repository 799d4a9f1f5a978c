/*
 * Holds cities grouped into CityList sections by prefix, plus a separate hotCities list.
 */
package com.platform.jhi.api.bean.cimodule;

import java.util.List;

/**
 * 获取城市实体类
 */
public class CityData {

	public List<CityList> appCities;
	// 热门城市
	public List<City> hotCities;

	public class CityList{
		public List<City> list;
		// 字母
		public String prefix;

	}

}
