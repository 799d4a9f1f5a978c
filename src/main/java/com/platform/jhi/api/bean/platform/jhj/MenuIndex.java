/*
 * Menu entry whose two icons arrive as Base64 text and are turned into Bitmaps on demand. The icon
 * getters decode once and cache the result in transient fields, and the setters let a caller
 * supply Bitmaps directly. getSelectedBitmap builds a state-based drawable from those cached
 * Bitmaps only. Because the caches are transient, Java serialization carries the Base64 strings
 * but not the decoded images, which are rebuilt on the next getter call.
 */
package com.platform.jhi.api.bean.platform.jhj;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Base64;

import java.io.Serializable;

public class MenuIndex implements Serializable {
    public String code;
    public String name;
    public String unselectedIcon;
    public String selectedIcon;
    public String url;
    public int    index;

    @Override
    public String toString() {
        return "MenuIndex{" +
               "code='" + code + '\'' +
               ", name='" + name + '\'' +
               ", selectedIcon='" + selectedIcon + '\'' +
               ", unselectedIcon='" + unselectedIcon + '\'' +
               ", url='" + url + '\'' +
               ", index=" + index +
               '}';
    }


    /** 选中图 */
    private transient Bitmap selectedIconBitmap   = null;
    /** 未选中图 */
    private transient Bitmap unselectedIconBitmap = null;

    /**
     * 获得选中图(由Base64解码)
     */
    public Bitmap getSelectedIcon() {
        if (selectedIconBitmap == null) {
            // Decoding runs only while the cache is null. BitmapFactory.decodeByteArray returns
            // null for bytes it cannot decode, and in that case the next call decodes again.
            byte[] decodedString = Base64.decode(selectedIcon, android.util.Base64.DEFAULT);
            selectedIconBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        }
        return selectedIconBitmap;
    }

    /**
     * 获得未选中图(由Base64解码)
     */
    public Bitmap getUnSelectedIcon() {
        if (unselectedIconBitmap == null) {
            byte[] decodedString = Base64.decode(unselectedIcon, android.util.Base64.DEFAULT);
            unselectedIconBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        }
        return unselectedIconBitmap;
    }

    /**
     *  设置 选中图
     */
    public void setSelectedIconBitmap(Bitmap selectedIconBitmap) {
        this.selectedIconBitmap = selectedIconBitmap;
    }

    /**
     * 设置 非选中图
     */
    public void setUnselectedIconBitmap(Bitmap unselectedIconBitmap) {
        this.unselectedIconBitmap = unselectedIconBitmap;
    }

    /**
     * 获得选中导航图的  StateListDrawable
     */
    public StateListDrawable getSelectedBitmap(Resources resources) {
        // Reads the cached fields directly rather than through the getters. It therefore returns
        // null unless both Bitmaps were decoded or set beforehand.
        StateListDrawable tabSelectedIcon = null;
        if (selectedIconBitmap != null && unselectedIconBitmap != null) {
            tabSelectedIcon = new StateListDrawable();
            // Selected, pressed and checked all show the selected image. The empty state set is
            // added last because StateListDrawable uses the first entry that matches, and an empty
            // set matches any state.
            tabSelectedIcon.addState(new int[] { android.R.attr.state_selected }, new BitmapDrawable(resources, selectedIconBitmap));
            tabSelectedIcon.addState(new int[] { android.R.attr.state_pressed }, new BitmapDrawable(resources, selectedIconBitmap));
            tabSelectedIcon.addState(new int[] { android.R.attr.state_checked }, new BitmapDrawable(resources, selectedIconBitmap));
            tabSelectedIcon.addState(new int[] {}, new BitmapDrawable(resources, unselectedIconBitmap));
        }
        return tabSelectedIcon;
    }
}
