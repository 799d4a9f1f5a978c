/*
 * Receives the contacts request outcome: granted, denied, or refused permanently.
 */
package com.app.permission.helper.listener;

public interface ContactsPermissionListener {

    void onGranted();

    void onDenied();

    void onNeverAskAgain();
}
