/*
 * Chrome client that shows page JavaScript alerts as a native dialog and sends every file-chooser
 * request to a FileChooserHelper. The Lollipop-and-later multi-Uri callback and the older
 * single-Uri openFileChooser overloads each pass the activity and the pending callback to the
 * helper. The host activity must forward onActivityResult to onActivityResultHandler so the helper
 * can deliver the chosen file to that callback.
 */
package com.platform.jhj.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.platform.jhj.base.utils.FileChooserHelper;

public class AppWebChromeClient extends WebChromeClient {

    private Activity activity;

    private FileChooserHelper fileChooser;

    public AppWebChromeClient(Activity activity) {
        this.activity = activity;
        fileChooser = new FileChooserHelper();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle("提示:").setMessage(message).setPositiveButton("确定", null);
        // Returning true consumes every key, Back included; together with setCancelable(false),
        // the dialog closes only through its button.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                Log.i("onJsAlert", "keyCode==" + keyCode + "event=" + event);
                return true;
            }
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The result is confirmed right after show, so the page script resumes without waiting for
        // the user to tap the button.
        result.confirm();
        return true;
    }


    /**
     * android 5.0以上的文件选择器调用该方法
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
       fileChooser.showFileChooser(activity,filePathCallback);
        // Returning true tells the WebView that the app owns filePathCallback and will complete
        // it.
        return true;
    }

    /**
     * 旧版本WebView的文件选择回调
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        // The overloads chain with empty strings into the three-argument form, where acceptType
        // and capture are not used.
        openFileChooser(valueCallback, "");
    }

    /**
     * 旧版本WebView的文件选择回调
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        openFileChooser(valueCallback, acceptType, "");
    }

    /**
     * 旧版本WebView的文件选择回调
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback,String acceptType, String capture) {
        fileChooser.showLegacyFileChooser(activity,valueCallback);
    }


    public void onActivityResultHandler(int requestCode, int resultCode, Intent data) {
       // resultCode is not passed on; the helper works only from requestCode and data.
       fileChooser.handleResult(requestCode,data);
    }

}
