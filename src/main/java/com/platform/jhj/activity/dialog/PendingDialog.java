/*
 * Declares PendingDialog as a public class with no fields or methods.
 */
package com.platform.jhj.activity.dialog;

public class PendingDialog {
}
