/*
 * Receives the camera request outcome: granted, denied, or refused permanently.
 */
package com.app.permission.helper.listener;

public interface CameraPermissionListener {

    void onGranted();

    void onDenied();

    void onNeverAskAgain();
}
