/*
 * Bridges WebView file-chooser requests to the system content picker. Either show method stores
 * the WebView's callback and starts a chooser under REQUEST_CODE_CHOOSE_FILE. handleResult, called
 * from onActivityResult, then hands the picked Uri, or null, to whichever callback is stored and
 * clears it. Each field holds one pending request, so a newer call replaces the callback stored
 * before it.
 */
package com.platform.jhj.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * 网页中选择文件：打开系统文件选择，结果交回WebView
 */
public class FileChooserHelper {

    /**
     * handleResult ignores every other request code, so this value must not clash with the host
     * activity's other request codes.
     */
    private static final int REQUEST_CODE_CHOOSE_FILE = 3001;

    private ValueCallback<Uri[]> filePathCallback;
    private ValueCallback<Uri> legacyCallback;

    /**
     * android 5.0以上
     */
    public void showFileChooser(Activity activity, ValueCallback<Uri[]> callback) {
        filePathCallback = callback;
        startChooser(activity);
    }

    /**
     * 旧版本WebView
     */
    public void showLegacyFileChooser(Activity activity, ValueCallback<Uri> callback) {
        legacyCallback = callback;
        startChooser(activity);
    }

    /**
     * 在Activity的onActivityResult中调用；取消选择时交回null，WebView才能再次选择
     */
    public void handleResult(int requestCode, Intent data) {
        if (requestCode != REQUEST_CODE_CHOOSE_FILE) {
            return;
        }
        // A cancelled pick usually comes back with null data and so gives a null result. For
        // example, picking one file hands new Uri[]{uri} to the newer callback, while cancelling
        // hands it null.
        Uri result = data == null ? null : data.getData();
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
            // Clearing the callback after delivery means a second result with the same code
            // delivers nothing.
            filePathCallback = null;
        }
        if (legacyCallback != null) {
            legacyCallback.onReceiveValue(result);
            legacyCallback = null;
        }
    }

    private void startChooser(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_CODE_CHOOSE_FILE);
    }
}
