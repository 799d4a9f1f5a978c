/*
 * Object exposed to page JavaScript, where each @JavascriptInterface method can be called from H5
 * and runs on a WebView worker thread rather than the main thread. It gives the page app and user
 * information, computes request signatures, starts WeChat Pay, opens native screens and starts
 * ID-card and face capture through one shared FaceLivenessManager. Capture results come back
 * asynchronously: the host activity must pass onActivityResult to onFacePlusBackResult, which
 * calls page functions with base64 PNG data URIs.
 */
package com.platform.jhj.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.PlatformApplication;
import com.platform.jhj.activity.AgentRewardsActivity;
import com.platform.jhj.activity.BalancesActivity;
import com.platform.jhj.activity.MyTransferZoneActivity;
import com.platform.jhj.activity.TransferActivity;
import com.platform.jhj.activity.WebActivity;
import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.module.face.FaceLivenessManager;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.util.AppVersionUtil;
import com.platform.jhj.util.Md5Signer;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：H5js交互-jsbridge
 */

public class JsBridge {


    /**
     * Used as the context for intents, toasts, the WeChat API and the face manager for the whole
     * life of the bridge.
     */
    private Activity activity;
    /**
     * 人脸识别类FaceCamera
     */
    private FaceLivenessManager faceCamera;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    ////////  ********* 接口信息****************  ///////////////////////////////////////////////////////////////////////////////////////

    /**
     * 是否显示  请忽略
     */
    @JavascriptInterface
    public boolean isHide() {
        return false;
    }


    /**
     * 获取APP的版本号
     *
     * @return
     */
    @JavascriptInterface
    public long getVersionCode() {
        // The version code reaches JavaScript as a number.
        return AppVersionUtil.getVersionCode(activity);
    }


    /**
     * 用户ID--user-id
     *
     * @return
     */
    @JavascriptInterface
    public String getUserId() {
        // Returned as decimal text, so uid 12345 arrives in the page as "12345".
        return String.valueOf(DataCenter.getInstance().getUser().getUid());
    }

    /**
     * 关闭当前界面
     */
    @JavascriptInterface
    public void closeThisActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 未登录时跳转到登录界面
     */
    @JavascriptInterface
    public void toLoginActivity() {
        // A uid of -1 is treated as logged out; only then does the login screen open, with request
        // code 101.
        if (DataCenter.getInstance().getUser().getUid() == -1L) {
            Navigator.startLoginForResult(activity, 101);
        }
    }

    /**
     * 是否登录
     *
     * @return
     */
    @JavascriptInterface
    public boolean isLogin() {
        return DataCenter.getInstance().isLogin();
    }

    /**
     * @return
     */
    @JavascriptInterface
    public String getAppInfo() {
        // Returns the common request parameters that PlatformApplication builds.
        return PlatformApplication.buildCommonParams();
    }


    /**
     * 获取用户信息
     *
     * @return
     */
    @JavascriptInterface
    public String getUserInfo() {
        return UserSession.getInstance().getUser().toJson();
    }

    /**
     * 优选计划 获取用户信息
     *
     * @return
     */
    @JavascriptInterface
    public String getHjlcUserInfo() {
        return UserSession.getInstance().getHjlcUser().toJson();
    }

    /**
     * sign：签名，对除sign参数以外的所有参数按key排序后计算
     *
     * @return
     */
    @JavascriptInterface
    public String getSign(String params) {

        // TreeMap keeps keys in natural string order, so {"b":2,"a":1,"sign":"x"} is signed as
        // a=1, b=2 whatever the order in the JSON.
        TreeMap<String, Object> signMap = new TreeMap<String, Object>();
        // fastjson parses into a raw Map, so values may be numbers or nested objects despite the
        // declared String type.
        Map<String, String> map = JSON.parseObject(params, Map.class);
        for (String key : map.keySet()) {
            try {
                if (!"sign".equals(key)) {
                    // String.valueOf makes every value text, so the number 2 is signed as "2".
                    signMap.put(key, String.valueOf(map.get(key)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return Md5Signer.sign(signMap);
    }


    /**
     * 发起微信支付
     *
     * @param json
     */
    @JavascriptInterface
    public void jhjWechatPay(final String json) {
        // Created without an app id; the id from the payload is registered just before the request
        // is sent.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, null);
        if (wxapi.isWXAppInstalled()) {
            try {
                JSONObject payJsonObject = new JSONObject(json);
                PayReq request = new PayReq();
                // getString throws JSONException when any required key is missing; it is caught
                // below, and no payment request is sent.
                request.appId = payJsonObject.getString("appid");
                request.partnerId = payJsonObject.getString("partnerid");
                request.prepayId = payJsonObject.getString("prepayid");
                // A constant value, not read from the payload.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = payJsonObject.getString("noncestr");
                request.timeStamp = payJsonObject.getString("timestamp");
                request.sign = payJsonObject.getString("sign");
                wxapi.registerApp(request.appId);
                wxapi.sendReq(request);

            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else {
            Toast.makeText(activity, "请安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 描述：跳转到用户设置余额页面
     */
    @JavascriptInterface
    public void toBalancesPage() {
        if (activity != null) {
            activity.startActivity(new Intent(activity, BalancesActivity.class));
        }
    }

    /**
     * 描述：跳转到奖励页面
     */
    @JavascriptInterface
    public void toMyRewardViewActivity() {
        if (activity != null) {
            Intent intent = new Intent(activity, AgentRewardsActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 到转让详情界面
     *
     * @param transferId
     */
    @JavascriptInterface
    public void transferAction(String transferId) {
        // The transfer id is passed under the key that TransferActivity reads from ApiPaths.
        Intent intent = new Intent(activity, TransferActivity.class);
        intent.putExtra(ApiPaths.TRANSFER_ID_PARAM, transferId);
        activity.startActivity(intent);
    }

    /**
     * 到我的转让界面
     */
    @JavascriptInterface
    public void myTransfer() {
        Intent intent = new Intent(activity, MyTransferZoneActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 描述：下载电子合同
     */
    @JavascriptInterface
    public void downLoadEContract(String url) {
        // ACTION_VIEW lets the system choose the app that opens or downloads the contract URL.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    /**
     * 描述：银行卡界面
     */
    @JavascriptInterface
    public void toBankActivity(String url) {
        try {
            Intent intent = new Intent(activity, WebActivity.class);
            // js传过来的URL经过两次编码，所以要进行两次解码
            String newUrl = URLDecoder.decode(URLDecoder.decode(url, "UTF-8"), "UTF-8");
            // A value double-encoded in JavaScript, such as "%252F", becomes "%2F" after one
            // decode and "/" after the second.
            intent.putExtra(ApiPaths.URL_PARAM, newUrl);
            activity.startActivity(intent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }




    ////////  ********* 拍照接口****************  ///////////////////////////////////////////////////////////////////////////////////////


    /**
     * 描述：身份证返面拍照
     */
    @JavascriptInterface
    public void takeBackIDCardCamera() {
        // Created on the first capture call and shared by all three capture methods.
        if (null == faceCamera) {
            faceCamera = new FaceLivenessManager(activity);
        }
        // Mode 2 is used for ID cards and mode 1 for the face; the side passed on success, 1 here,
        // matches the side value that onFacePlusBackResult sends to the back-of-card page
        // function.
        faceCamera.startCheck(2, new FaceLivenessManager.FaceCheckCallback() {
            @Override
            public void onCheckSuccess(int activityType) {
                faceCamera.startCheckActivity(activityType, 1);
            }

            @Override
            public void onCheckFailure(int activityType) {

            }
        });
    }

    /**
     * 描述：身份证正面拍照
     */
    @JavascriptInterface
    public void takeFrontIDCardCamera() {
        if (null == faceCamera) {
            faceCamera = new FaceLivenessManager(activity);
        }
        faceCamera.startCheck(2, new FaceLivenessManager.FaceCheckCallback() {
            @Override
            public void onCheckSuccess(int activityType) {
                // Side 0 matches the value that onFacePlusBackResult sends to the front-of-card
                // page function.
                faceCamera.startCheckActivity(activityType, 0);
            }

            @Override
            public void onCheckFailure(int activityType) {

            }
        });
    }

    /**
     * 描述：打开人脸录取参数 1
     */
    @JavascriptInterface
    public void takeFaceCamera() {
        if (null == faceCamera) {
            faceCamera = new FaceLivenessManager(activity);
        }
        faceCamera.startCheck(1, new FaceLivenessManager.FaceCheckCallback() {
            @Override
            public void onCheckSuccess(int activityType) {
                faceCamera.startCheckActivity(activityType, 0);
            }

            @Override
            public void onCheckFailure(int activityType) {

            }
        });
    }

    /**
     * 0x3E9 is 1001 in decimal.
     */
    public static final int REQUEST_CODE_GO_TO_LOGIN = 0x3E9;


    /**
     * 描述：人脸识别 ；身份证正反面识别回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */

    public void onFacePlusBackResult(WebView webView, int requestCode, int resultCode, Intent data) {
        // A result with no intent data, such as a cancelled capture, calls no page function.
        if (null == data) {
            return;
        }
        if (requestCode == 102) {
            // A missing side extra gives -1, so neither card branch runs.
            int side = data.getIntExtra("side", -1);
            if (side != -1 && side == 1) {
                byte[] bytes = data.getByteArrayExtra("idcardImg");
                // NO_WRAP keeps the base64 text on one line, so the single-quoted JavaScript
                // string literal is not broken by newlines.
                webView.loadUrl("javascript:jhjcardbackjs('data:image/png;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP) + "')");
            }
            if (side != -1 && side == 0) {
                byte[] bytes = data.getByteArrayExtra("idcardImg");
                webView.loadUrl("javascript:jhjcardfontjs('data:image/png;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP) + "')");
            }
        }

        // resultCode is not checked; a missing or empty face image shows a failure toast instead
        // of calling the page.
        if (requestCode == 101) {
            byte[] imgv = data.getByteArrayExtra("img");
            if (null != imgv && imgv.length > 0) {
                webView.loadUrl("javascript:jhjfacejs('data:image/png;base64," + Base64.encodeToString(imgv, Base64.NO_WRAP) + "')");
            } else {
                ToastUtils.show(activity.getApplicationContext(), "识别失败,请重试!");
            }
        }

    }

}
