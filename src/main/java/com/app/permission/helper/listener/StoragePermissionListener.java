/*
 * Receives the storage request outcome: granted, denied, or refused permanently.
 */
package com.app.permission.helper.listener;

public interface StoragePermissionListener {

    void onGranted();

    void onDenied();

    void onNeverAskAgain();
}
