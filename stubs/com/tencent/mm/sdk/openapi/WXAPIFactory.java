// Stands in for the old WeChat SDK (com.tencent.mm.sdk), which isn't served. No WeChat client can be
// had here, so this answers unpaid: isWXAppInstalled() is false, and a sent request comes back to the
// app's wxapi activity (as WeChat would send it) with a cancelled answer. Only a test's own call to
// answerForTest sets another answer.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class WXAPIFactory {
    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    private static boolean installed = false;
    private static int answer = BaseResp.ErrCode.ERR_USER_CANCEL;
    private static String registeredAppId;

    private WXAPIFactory() {
    }

    /** Test hook: whether a WeChat client shows as installed, and the errCode every request gets back. */
    public static void answerForTest(boolean wxAppInstalled, int errCode) {
        installed = wxAppInstalled;
        answer = errCode;
    }

    /** The app id last given to registerApp. */
    public static String registeredAppId() {
        return registeredAppId;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                String pkg = context.getPackageName();
                String target = req.getType() == ConstantsAPI.COMMAND_PAY_BY_WX ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
                Intent intent = new Intent().setClassName(pkg, pkg + target)
                        .putExtra(EXTRA_TYPE, req.getType())
                        .putExtra(EXTRA_ERR_CODE, answer);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                handler.onResp(new BaseResp(intent.getIntExtra(EXTRA_TYPE, 0), intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM)));
                return true;
            }
        };
    }
}
