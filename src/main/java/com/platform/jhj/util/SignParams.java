/*
 * Builds request signatures with SignUtil from the current user in DataCenter. buildUserSign signs
 * the user's mobile and UID when there is a user, along with a timestamp in seconds and terminal
 * fields. buildTimeSign signs the mobile with a time in milliseconds.
 */
package com.platform.jhj.util;

import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhj.base.utils.SignUtil;
import com.platform.jhj.bean.DataCenter;

import java.util.HashMap;
import java.util.Map;

public class SignParams {


  /**
   * 服务API参数签名
   */
  public static String buildUserSign(){
    Map<String, Object> param = new HashMap<>();
    User userBean = DataCenter.getInstance().getUser();
    // Without a user, only the timestamp and terminal fields are signed.
    if (userBean !=null) {
      String mobile = userBean.getMobile();
      long pin = userBean.getUid();
      // A null mobile is signed as "".
      param.put("mobile", mobile==null?"":mobile);
      param.put("pin",pin);
    }
    param.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
    param.put("terminalType","android");
    param.put("terminalVersion","");
    return  SignUtil.sign(param,"YOUR_API_SIGN_KEY");
  }

  /**
   * @return 包含手机号和当前时间的签名
   */
  public static String buildTimeSign(){

    User userBean = DataCenter.getInstance().getUser();
    Map<String, Object> param = new HashMap<>();
    // Requires DataCenter to hold a user. The time here is in milliseconds, unlike the seconds
    // used in buildUserSign.
    param.put("mobile", userBean.getMobile());
    param.put("time", System.currentTimeMillis());
    return  SignUtil.sign(param,"YOUR_API_SIGN_KEY");
  }

}
