/*
 * Checks the JSON body of a server reply and turns any status other than "200" into a NetException
 * that carries the server's message. The two methods follow the same flow but read different field
 * names: "code" and "msg" in one, "statusCode" and "message" in the other. Code "403" also clears
 * the shared UserSession before throwing. In checkResponse, "401" opens the login screen through
 * Navigator and returns without throwing. A null result passes without any check, and text that
 * does not parse as JSON becomes a NetException with a fixed message.
 */
package com.platform.jhj.engine.impl;

import android.content.Context;

import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.base.net.exception.NetException;
import com.platform.jhj.module.login.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseEngine extends NetException {
    /**
     * Callers treat a normal return as success. Example: {"code":"400","msg":"x"} throws
     * NetException("x"), {"code":"200"} returns quietly, and {"code":"401"} starts login and then
     * returns.
     */
    public void checkResponse(Context context, String result) throws NetException {
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);

                // Both fields default to empty strings. A reply without "code" therefore fails the
                // "200" test and reaches the final else, which throws with whatever msg holds,
                // possibly "".
                String code = "";
                String msg = "";
                if (jsonObject.has("code")) {
                    code = jsonObject.getString("code");
                }

                if (jsonObject.has("msg")) {
                    msg = jsonObject.getString("msg");
                }
                // Only the exact string "200" counts as success. Every other value throws, except
                // "401" in this method.
                if (!code.equals("200")) {
                    if (code.equals("400")) {
                        throw new NetException(msg);
                    } else if (code.equals("401")) {
                        // This branch does not throw, so the caller continues as if the request
                        // had succeeded.
                        Navigator.startLogin(context);
                    } else if (code.equals("403")) {
                        // The session is cleared before the throw, so it is already gone when the
                        // caller handles the exception.
                        UserSession.getInstance().clear();
                        throw new NetException(msg);
                    } else if (code.equals("406")) {
                        throw new NetException(msg);
                    } else if (code.equals("500")) {
                        throw new NetException(msg);
                    } else if (code.equals("501")) {
                        throw new NetException(msg);
                    } else if (code.equals("501")) {
                        throw new NetException(msg);
                    } else {
                        throw new NetException(msg);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Any parse failure is rethrown with this fixed message. That includes an empty
                // string, which org.json rejects.
                throw new NetException("您的请求服务器暂时无法响应");
            }
        }
    }

    /**
     * Follows the same steps as checkResponse, but reads "statusCode" and "message". Here "401"
     * throws like the other codes instead of opening login.
     */
    public void checkInsuranceResponse(Context context, String result) throws NetException {
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);

                String code = "";
                String msg = "";
                if (jsonObject.has("statusCode")) {
                    code = jsonObject.getString("statusCode");
                }

                if (jsonObject.has("message")) {
                    msg = jsonObject.getString("message");
                }
                if (!code.equals("200")) {
                    if (code.equals("400")) {
                        throw new NetException(msg);
                    } else if (code.equals("401")) {
                        throw new NetException(msg);
                    } else if (code.equals("403")) {
                        UserSession.getInstance().clear();
                        throw new NetException(msg);
                    } else if (code.equals("406")) {
                        throw new NetException(msg);
                    } else if (code.equals("500")) {
                        throw new NetException(msg);
                    } else if (code.equals("501")) {
                        throw new NetException(msg);
                    } else if (code.equals("501")) {
                        throw new NetException(msg);
                    } else {
                        throw new NetException(msg);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                throw new NetException("您的请求服务器暂时无法响应");
            }
        }
    }
}
