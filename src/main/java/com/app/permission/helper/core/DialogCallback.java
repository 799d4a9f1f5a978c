/*
 * Receives which of two choices, accept or refuse, the user made.
 */
package com.app.permission.helper.core;

public interface DialogCallback {

    void onPositive();

    void onNegative();

}
