// Stands in for ShareSDK (cn.sharesdk), which isn't served. A platform shares through its client app:
// with the client installed the share is handed to it (ACTION_SEND) and reported complete; without it
// the share reports an error, as the service does. WeChat platforms go through the WeChat SDK (its
// stand-in): the request goes to WeChat, and WeChat's answer, coming back to the app's
// WechatHandlerActivity, reports complete (ERR_OK), cancel (ERR_USER_CANCEL) or error. Listeners are
// called on the main thread.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class Platform {
    private static final int ACTION_SHARE = 9;
    private static final String WECHAT = "com.tencent.mm";

    public static class ShareParams {
        String title, text, url, titleUrl;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        /** The shared text carries no image here. */
        public void setImageUrl(String imageUrl) {
        }

        public void setImageData(Bitmap imageData) {
        }

        public void setShareType(int shareType) {
        }
    }

    private final Context context;
    private final String name;
    private final String clientPackage;
    private PlatformActionListener listener;

    protected Platform(Context context, String name, String clientPackage) {
        this.context = context;
        this.name = name;
        this.clientPackage = clientPackage;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** The WeChat share waiting for WeChat's answer. */
    private static Platform waitingForWechat;

    public void share(ShareParams sp) {
        if (WECHAT.equals(clientPackage)) {
            shareThroughWechat();
            return;
        }
        Throwable error = null;
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            context.startActivity(new Intent(Intent.ACTION_SEND).setPackage(clientPackage).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, sp.title)
                    .putExtra(Intent.EXTRA_TEXT, sp.text + " " + (sp.url != null ? sp.url : sp.titleUrl))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (PackageManager.NameNotFoundException e) {
            error = new IllegalStateException(getName() + " client is not installed", e);
        } catch (RuntimeException e) {
            error = e;
        }
        report(error == null ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM, error);
    }

    private void shareThroughWechat() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        if (!api.isWXAppInstalled()) {
            report(BaseResp.ErrCode.ERR_COMM, new IllegalStateException(getName() + " client is not installed"));
            return;
        }
        waitingForWechat = this;
        api.sendReq(new BaseReq() {
            @Override
            public int getType() {
                return 2; // send message to WeChat
            }
        });
    }

    /** WeChat's answer, handed over by WechatHandlerActivity, reported to the share waiting for it. */
    public static void onWechatResponse(BaseResp resp) {
        Platform waiting = waitingForWechat;
        waitingForWechat = null;
        if (waiting != null) {
            waiting.report(resp.errCode, new IllegalStateException("WeChat answered " + resp.errCode));
        }
    }

    private void report(final int errCode, final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (errCode == BaseResp.ErrCode.ERR_OK) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    listener.onCancel(Platform.this, ACTION_SHARE);
                } else {
                    listener.onError(Platform.this, ACTION_SHARE, error);
                }
            }
        });
    }
}
