/*
 * Holds a user's mobile, openid and token; toString prints all three in single quotes and shows an
 * unset one as null.
 */
package com.platform.jhi.api.bean.cimodule;

/**
 * 车险平台用户
 */
public class CarUser {
	/**手机号*/
	public String mobile;
	/**平台openid*/
	public String openid;
	/**token*/
	public String token;
	@Override
	public String toString() {
		return "CarUser{" +
				"mobile='" + mobile + '\'' +
				", openid='" + openid + '\'' +
				", token='" + token + '\'' +
				'}';
	}
}
