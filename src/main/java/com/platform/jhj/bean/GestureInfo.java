/*
 * Mutable record of gesture-lock data tied to a mobile number: the stored gesture code, whether a
 * gesture is set, and an input count. The three-argument constructor sets everything except count,
 * which starts at 0. The setters change any field later without any checks.
 */
package com.platform.jhj.bean;

public class GestureInfo {
    /**
     * 手机号
     */
    private String gestureMobile;

    /**
     *  手势密码
     */
    private String gestureCode;

    /**
     * 是否有手势密码
     */
    private boolean isHasGesture;

    /**
     * 输入次数
     */
    private int count;


    public GestureInfo() {
    }

    /**
     * count is not assigned here, so it stays 0.
     */
    public GestureInfo(boolean isHasGesture, String gestureMobile, String gestureCode) {
        this.isHasGesture = isHasGesture;
        this.gestureMobile = gestureMobile;
        this.gestureCode = gestureCode;
    }

    public int getCount() {
        return count;
    }

    /**
     * Any int is accepted, including negative values; resetting or limiting the count is left to
     * callers.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public boolean isHasGesture() {
        return isHasGesture;
    }

    public void setHasGesture(boolean hasGesture) {
        isHasGesture = hasGesture;
    }

    public String getGestureCode() {
        return gestureCode;
    }

    public void setGestureCode(String gestureCode) {
        this.gestureCode = gestureCode;
    }

    public String getGestureMobile() {
        return gestureMobile;
    }

    public void setGestureMobile(String gestureMobile) {
        this.gestureMobile = gestureMobile;
    }
}
