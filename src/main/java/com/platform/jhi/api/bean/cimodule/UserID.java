package com.platform.jhi.api.bean.cimodule;

/**
 *  身份信息
 */
public class UserID {
	/** 身份证住址 */
	public String address;
	/** 身份证图片链接 */
	public String idPicFrontUrl;
	/** 所有人 */
	public String owner;
	/** 车主证件号码 */
	public String ownerIdNo;
}
