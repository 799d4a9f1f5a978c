/*
 * Checks the requested runtime permissions and, if any are missing, asks for just those through a
 * headless RequestFragment attached to the activity under a fixed tag. The fragment receives the
 * system's answer and sorts it into granted, denied, or denied with no rationale left, then calls
 * the matching PermissionCallback method. Permissions and listener have to be set before
 * request(), because the listener is copied onto the fragment at that point.
 */
package com.platform.jhj.base.permission.perm;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限请求：PermissMe.with(activity).permissions(..).listener(..).request()。
 * 结果由一个不可见的Fragment接收，再经PermissionCallback报告：全部允许、被拒绝、被拒绝且不再询问。
 */
public class PermissMe {

    public interface PermissionCallback {
        void onPermissionsGranted();

        /**
         * Both arrays hold only the denied permissions, in request order, with each rationale flag
         * at the same index as its permission.
         */
        void onPermissionsDenied(String[] permissions, boolean[] shouldShowRequestPermissionRationale);

        void onPermissionsDeniedForever(String[] permissions, boolean[] shouldShowRequestPermissionRationale);
    }

    private static final String FRAGMENT_TAG = "PermissMe";
    /**
     * Request code the fragment checks, so answers to other permission requests it receives are
     * ignored.
     */
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;
    /**
     * Empty by default, so request() with no permissions reports granted at once.
     */
    private String[] permissions = new String[0];
    private PermissionCallback listener;

    private PermissMe(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissMe with(FragmentActivity activity) {
        return new PermissMe(activity);
    }

    public PermissMe permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissMe listener(PermissionCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 已全部允许时直接回调onPermissionsGranted，否则只请求尚未允许的权限
     */
    public void request() {
        // For example, with CAMERA granted and a location permission missing, only the location
        // permission is requested.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onPermissionsGranted();
            }
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        // Reuses an existing fragment, so repeated requests share one, and the latest listener
        // overwrites the previous one.
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // Committed synchronously so the fragment is attached before requestPermissions runs;
            // allowing state loss lets this also work after the activity state has been saved.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        fragment.listener = listener;
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * 接收权限请求结果
     */
    public static class RequestFragment extends Fragment {

        /**
         * Plain field that is not saved with the fragment; after the activity is recreated it is
         * null, and the check below drops the result.
         */
        PermissionCallback listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || listener == null || getActivity() == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // A permission with no matching entry in grantResults counts as denied.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            if (denied.isEmpty()) {
                listener.onPermissionsGranted();
                return;
            }
            String[] deniedPermissions = denied.toArray(new String[0]);
            boolean[] rationale = new boolean[deniedPermissions.length];
            boolean forever = false;
            for (int i = 0; i < deniedPermissions.length; i++) {
                rationale[i] = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), deniedPermissions[i]);
                // 被拒绝且不再显示说明，即用户选了“不再询问”
                forever |= !rationale[i];
            }
            // One permission with no rationale is enough: denying one permission normally and
            // another forever reports all the denied ones through onPermissionsDeniedForever.
            if (forever) {
                listener.onPermissionsDeniedForever(deniedPermissions, rationale);
            } else {
                listener.onPermissionsDenied(deniedPermissions, rationale);
            }
        }
    }
}
