/*
 * Asks for runtime permissions in four groups, camera, contacts, phone and storage, and reports
 * each outcome to that group's listener. Each group has its own request code, 0 to 3. The host
 * activity must pass its permission results to onRequestPermissionsResult, which matches the code
 * and picks granted, denied or never-ask-again. Only the phone group is requested here, and its
 * rationale answer comes back through RationaleCallback, which either repeats the request or
 * reports a denial.
 */
package com.app.permission.helper.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.app.permission.helper.listener.CameraPermissionListener;
import com.app.permission.helper.listener.ContactsPermissionListener;
import com.app.permission.helper.listener.PhonePermissionListener;
import com.app.permission.helper.listener.StoragePermissionListener;

import java.lang.ref.WeakReference;

public class PermissionRequester {
    /**
     * Each array is used both for the system request and for the later checks, so a result is
     * judged against the same list that was asked for.
     */
    private final static String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA
    };

    private final static String[] phonePermissions = new String[]{ Manifest.permission.CALL_PHONE };
    private final static String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private final String[] contactsPermissions = new String[]{
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
    };

    /**
     * Each listener stays null until assigned; onRequestPermissionsResult drops camera, contacts
     * and storage results whose listener is null.
     */
    private CameraPermissionListener cameraCallback = null;
    private ContactsPermissionListener contactsCallback = null;
    private PhonePermissionListener phoneCallback = null;
    private StoragePermissionListener storageCallback = null;

    /**
     * 需要使用phone权限的调用方需要首先注册一个回调，处理权限请求之后的行为
     *
     * @param callback 处理phone权限请求结果的回调
     */
    public void setPhoneCallback(PhonePermissionListener callback) {
        // Must be set before requestPhonePermission, since every branch there and the code 2
        // result path call this listener directly.
        this.phoneCallback = callback;
    }

    /**
     * Example: if the permission is already granted, onGranted is called with no system dialog;
     * after one earlier denial the listener shows its rationale; on a first request the system is
     * asked with code 2 and answers through onRequestPermissionsResult.
     */
    public void requestPhonePermission(Activity activity) {
        if (PermissionUtils.hasPermissions(activity, phonePermissions)) {
            phoneCallback.onGranted();
        } else if (PermissionUtils.shouldShowRationale(activity, phonePermissions)) {
            phoneCallback.showRationale(new RationaleCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, phonePermissions, 2);
        }
    }

    /**
     * Called from the activity's own permission result callback; grantResults holds one entry per
     * requested permission, in the order of the arrays above.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode,
                                           @NonNull int[] grantResults) {
        // A code whose listener was never set belongs to a request this helper did not make; it
        // is left alone.
        switch (requestCode) {
            case 0://Camera
                if (cameraCallback == null) {
                    return;
                }
                // When the app targets a level below M, the grant results are not used and the
                // current permission state is checked instead; if it is missing, camera reports a
                // denial, while the other groups below return without calling their listener.
                if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M &&
                        !PermissionUtils.hasPermissions(activity, cameraPermissions)){
                    cameraCallback.onDenied();
                    return;
                }
                // allGranted is false for an empty array, as when the request is interrupted, so
                // that case falls into the denial branches.
                if (PermissionUtils.allGranted(grantResults)) {
                    cameraCallback.onGranted();
                } else {
                    //判断用户是否已经选择不再提示
                    //如果用户选择了不再提示，返回的结果为false
                    if (!PermissionUtils.shouldShowRationale(activity, cameraPermissions)) {
                        cameraCallback.onNeverAskAgain();
                    } else {
                        cameraCallback.onDenied();
                    }
                }
                break;
            case 1://联系人
                if (contactsCallback == null) {
                    return;
                }
                if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M &&
                        !PermissionUtils.hasPermissions(activity, contactsPermissions)){
                    return;
                }
                if (PermissionUtils.allGranted(grantResults)) {
                    contactsCallback.onGranted();
                } else {
                    if (!PermissionUtils.shouldShowRationale(activity, contactsPermissions)) {
                        contactsCallback.onNeverAskAgain();
                    } else {
                        contactsCallback.onDenied();
                    }
                }
                break;
            // Unlike the other groups, phoneCallback is called here with no null test, so it must
            // be set before any code 2 request.
            case 2://phone
                if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M &&
                        !PermissionUtils.hasPermissions(activity, phonePermissions)){
                    return;
                }
                if (PermissionUtils.allGranted(grantResults)) {
                    phoneCallback.onGranted();
                } else {
                    if (!PermissionUtils.shouldShowRationale(activity, phonePermissions)) {
                        phoneCallback.onNeverAskAgain();
                    } else {
                        phoneCallback.onDenied();
                    }
                }
                break;
            case 3://存储
                if (storageCallback == null) {
                    return;
                }
                if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M &&
                        !PermissionUtils.hasPermissions(activity, storagePermissions)){
                    return;
                }
                if (PermissionUtils.allGranted(grantResults)) {
                    storageCallback.onGranted();
                } else {
                    if (!PermissionUtils.shouldShowRationale(activity, storagePermissions)) {
                        storageCallback.onNeverAskAgain();
                    } else {
                        storageCallback.onDenied();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Shows the message with allow and deny buttons; back and outside touches do not dismiss it,
     * so it closes only through a button, which calls onPositive or onNegative.
     */
    public void showMessageDialog(Context context, @StringRes int messageRes, final DialogCallback callback) {
        new AlertDialog.Builder(context)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        callback.onPositive();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        callback.onNegative();
                    }
                })
                .setCancelable(false)
                .setMessage(messageRes)
                .show();
    }

    /**
     * Answer to the phone rationale: allowing repeats the system request with code 2, and refusing
     * reports onDenied. The activity is held weakly so that an open dialog does not keep it alive,
     * and both actions do nothing once it has been collected.
     */
    private final class RationaleCallback implements DialogCallback {

        private final WeakReference<Activity> activityRef;

        private RationaleCallback(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPositive() {
            Activity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, phonePermissions, 2);
            }
        }

        @Override
        public void onNegative() {
            Activity activity = activityRef.get();
            if (activity != null) {
                phoneCallback.onDenied();
            }
        }
    }
}
