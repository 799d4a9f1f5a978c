/*
 * Base activity that paints the status bar in the app's base style color right after the parent's
 * onCreate, so each subclass gets it without code of its own; onDestroy adds nothing to the
 * parent.
 */
package com.platform.jhj.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.platform.jhj.R;
import com.platform.jhj.base.AppBaseActivity;
import com.platform.jhj.base.utils.statusbar.StatusBarUtils;

/**
 * Activity基类 设置statusbar
 */
public abstract class BaseActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.home_base_style_color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
