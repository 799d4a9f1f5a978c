package com.platform.jhj.view.widget.bottombar;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;

import com.platform.jhj.R;

/**
 * BottomNavigationView with the main screen's four tabs (unless the layout names a menu) and
 * switches for icon size, the shift animation and the shifting label mode.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        this(context, null);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getMenu().size() == 0) {
            getMenu().add(Menu.NONE, R.id.action_home, 0, "首页");
            getMenu().add(Menu.NONE, R.id.action_discovery, 1, "发现");
            getMenu().add(Menu.NONE, R.id.action_guarantee, 2, "保障");
            getMenu().add(Menu.NONE, R.id.action_my, 3, "我的");
        }
    }

    /**
     * Sizes in dp; icons are square, so the larger one is used.
     */
    public void setIconSize(float width, float height) {
        setItemIconSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Math.max(width, height),
                getResources().getDisplayMetrics()));
    }

    public void enableAnimation(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }
}
