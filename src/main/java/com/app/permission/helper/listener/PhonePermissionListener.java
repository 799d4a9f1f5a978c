/*
 * Receives phone request outcomes and shows a rationale, answering through the given
 * DialogCallback.
 */
package com.app.permission.helper.listener;

import com.app.permission.helper.core.DialogCallback;

public interface PhonePermissionListener {

    void onGranted();

    void showRationale(DialogCallback callback);

    void onDenied();

    void onNeverAskAgain();
}
