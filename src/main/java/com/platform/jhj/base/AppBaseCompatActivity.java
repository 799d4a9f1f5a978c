/*
 * Data-binding version of the base activity. onCreate creates a Handler, then inflates getLayoutId
 * through DataBindingUtil and passes the binding to initBinding before initData and initListener
 * run, so data code can use the bound views. Page start and end analytics follow onResume and
 * onPause, keyed by getTag. onDestroy clears input-method view references to this activity and
 * empties the FragmentActivity handler through reflection. The toolbar home button pops the
 * fragment back stack first and closes the page only when the stack is empty.
 */
package com.platform.jhj.base;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.platform.jhj.base.analytics.AnalyticsPage;
import com.platform.jhj.base.utils.Logger;
import com.platform.jhj.base.utils.statusbar.StatusBarUtils;

import java.lang.reflect.Field;

/**
 * @ClassName: AppBaseCompatActivity
 */
public abstract class AppBaseCompatActivity extends AppCompatActivity {


    /**
     * Created in onCreate, so it is null before then and is bound to the looper of the main thread
     * that runs onCreate.
     */
    public Handler handler;
    protected final String tag = getClass().getSimpleName();


    /** dataBinding **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        // getLayoutId must return a valid layout resource, because the binding is created from it
        // here.
        setContentLayout(getLayoutId());
    }

    /**
     * T is inferred at the call site; calling this again replaces the content view and runs
     * initBinding, initData and initListener once more.
     */
    public <T extends ViewDataBinding> void setContentLayout(@LayoutRes int layoutId) {
        T viewDataBinding = DataBindingUtil.setContentView(this, layoutId);
        initBinding(viewDataBinding);
        initData();
        initListener();
    }

    /**
     * Empty by default; runs after initData, so listeners can rely on data already being set.
     */
    public void initListener() {
    }


    /**
     * 设置statusbar颜色模式
     *
     * @param isBlack true：状态栏文字颜色黑色
     */
    public void setStatusBarMode(boolean isBlack) {
        StatusBarUtils.setLightStatusBar(this, isBlack);
    }

    /**
     * 是否跟踪页面浏览。默认true
     *
     * @return 如果返回true，统计页面的跳转，否则不统计
     */
    public boolean shouldTrackPage() {
        return true;
    }


    /**
     * 返回跟踪页面的tag，默认为activity的类名
     *
     * @return 跟踪页面的tag
     */
    public String getTag() {
        return tag;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The same check guards the end event in onPause, so events pair up while shouldTrackPage
        // keeps giving one answer.
        if (shouldTrackPage()) {
            AnalyticsPage.onPageStart(getTag());
        }
        AnalyticsPage.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (shouldTrackPage()) {
            AnalyticsPage.onPageEnd(getTag());
        }
        AnalyticsPage.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only views whose context is this activity are cleared.
        fixInputMethodLeak(this);
        try {
            // Reads a private FragmentActivity field; if it is missing, the exception is logged
            // and destruction continues.
            Field field = FragmentActivity.class.getDeclaredField("mHandler");
            field.setAccessible(true);
            Handler mHandler = (Handler) field.get(this);
            if (mHandler != null) {
                // A null token removes all pending callbacks and messages.
                mHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            Logger.error("" + e.getMessage());
        }

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSelected;
        // Only the home item is handled here; every other id goes straight to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home: {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // With two fragments on the back stack, each home tap pops one until the count is
                // 0, and the next tap closes the activity.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                    isSelected = true;
                    break;
                }

                // Falls through to default with no break, so the return value comes from the
                // superclass after finish.
                finish();
                // 没有回退栈时关闭页面，并继续交由父类处理
            }
            default:
                isSelected = super.onOptionsItemSelected(item);
                break;
        }
        return isSelected;
    }

    /**
     * 对inputmanager内存泄漏修复
     */
    public void fixInputMethodLeak(Context destContext) {
        // A null context or a missing input method service leaves nothing to clear.
        if (null == destContext) return;

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == imm) return;

        // Checked in this order; a field is cleared only when its view's context is destContext.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object objGet = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (f.isAccessible() == false) {
                    f.setAccessible(true);
                }
                objGet = f.get(imm);
                if (objGet != null && objGet instanceof View) {
                    View v_get = (View) objGet;
                    if (v_get.getContext() == destContext) {
                        f.set(imm, null);
                    } else {
                        Logger.debug("fixInputMethodManagerLeak break, context is not suitable, get_context="
                                + v_get.getContext() + " dest_context=" + destContext);
                        // Stops at the first view from another context, leaving the remaining
                        // fields unchecked.
                        return;
                    }
                }
            } catch (Throwable t) {
                // A missing field or denied access is caught per field, and the loop continues
                // with the next name.
                t.printStackTrace();
            }
        }

    }

    /**
     * Must return a layout that uses data binding, because DataBindingUtil inflates it in
     * onCreate.
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Receives the binding before initData runs, so subclasses keep it here for later use.
     */
    public abstract void initBinding(ViewDataBinding viewDataBinding);

    public abstract void initData();
}
