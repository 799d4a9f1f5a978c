// Stands in for ShareSDK (cn.sharesdk), which isn't served. A platform shares through its client app:
// with the client installed the share is handed to it (ACTION_SEND) and reported complete; without it
// the share reports an error, as the service does. Listeners are called on the main thread.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    private static final int ACTION_SHARE = 9;

    public static class ShareParams {
        String title, text, url, titleUrl, imageUrl;
        Bitmap imageData;
        int shareType;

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

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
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

    public void share(ShareParams sp) {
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
        final Throwable result = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (result == null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                } else {
                    listener.onError(Platform.this, ACTION_SHARE, result);
                }
            }
        });
    }
}
