package com.platform.jhi.api.bean.cimodule;

/**
 * 车型匹配(新车)
 */
public class VehicleModel {
	/**车型ID*/
	public String vehicleId;
	/**品牌车系与车型*/
	public String vehicleName;
	/**车型描述*/
	public String vehicleDesc;
	/**车型价格*/
	public String vehiclePrice;
	/**车辆生产年份*/
	public String vehicleYear;
	/**车辆排量*/
	public String vehicleDisplacement;
	/**车辆生产地*/
	public String vehicleOriginType;
	/**核定载客人数*/
	public String vehicleSeat;
	/**车辆分类*/
	public String vehicleClass;
	/**交强险车辆类型*/
	public String jqxClassName;
	/**商业险车辆类型*/
	public String syxClassName;
	/** 整备质量 */
	public String curbWeightMax;
	/**车辆匹配备注*/
	public String vehicleRemark;
	/**车辆功率 */
	public String vehiclePower;
}
