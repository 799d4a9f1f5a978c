/*
 * Holds a path string and a URL string for each of three order images, and is Serializable.
 */
package com.platform.jhi.api.bean.cimodule;

import java.io.Serializable;

/**
 * 订单图片列表
 */
public class OrderImage implements Serializable {
	public String drivingLicensePath;
	public String drivingLicensePicUrl;
	public String idPicBackPath;
	public String idPicBackUrl;
	public String idPicFrontPath;
	public String idPicFrontUrl;
}
