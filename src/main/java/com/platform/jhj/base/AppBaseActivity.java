/*
 * Base activity that drives subclass setup in a fixed order and reports page views to analytics.
 * onCreate calls initContentView, initView, initData and initListener in sequence, so the layout
 * exists before views are looked up, and listeners are attached after data is bound. Clicks on any
 * view that registers this activity as its listener go to initOnClick. onResume and onPause send
 * paired page start and end events keyed by getTag, and onDestroy clears input-method view
 * references to this activity and drops pending messages on the FragmentActivity handler through
 * reflection.
 */
package com.platform.jhj.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.platform.jhj.base.analytics.AnalyticsPage;
import com.platform.jhj.base.utils.Logger;

import java.lang.reflect.Field;

/**
 * @ClassName: AppBaseActivity
 */
public abstract class AppBaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Taken from the runtime class, so each subclass gets its own name; a subclass named
     * LoginActivity reports "LoginActivity".
     */
    protected final String tag = getClass().getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Empty by default; a subclass sets its layout here, because initView runs next and looks
        // up views in it.
        initContentView();
        initView();
        initData();
        initListener();
    }

    @Override
    public void onClick(View v) {
        // Every click on a view that uses this activity as its listener ends here, so the subclass
        // switches on v inside initOnClick.
        initOnClick(v);
    }


    /**
     * 是否跟踪页面浏览。默认true
     *
     * @return 如果返回true，统计页面的跳转，否则不统计
     */
    public boolean shouldTrackPage() {
        // Returning false skips only the page start and end events; AnalyticsPage.onResume and
        // onPause are still called.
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
        // Start and end use the same check, so they pair up only while shouldTrackPage gives the
        // same answer in both callbacks.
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
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing this means only views whose context is this activity get cleared.
        fixInputMethodLeak(this);
        try {
            // Reads a private field declared on FragmentActivity; if the field is missing, the
            // exception is caught below and destruction goes on.
            Field field = FragmentActivity.class.getDeclaredField("mHandler");
            field.setAccessible(true);
            Handler mHandler = (Handler) field.get(this);
            if (mHandler != null) {
                // A null token removes every pending callback and message, whatever its token.
                mHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            // Prefixing "" turns a null message into the text "null" instead of passing null to
            // the logger.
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

    /**
     * 对inputmanager内存泄漏修复
     */
    public void fixInputMethodLeak(Context destContext) {
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // Fields are checked in this order, and each one is cleared only when its view belongs to
        // destContext.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object objGet = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            // A field that does not exist throws, is caught per field, and the loop moves on to
            // the next name.
            try {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                objGet = f.get(imm);
                // Null values and values that are not Views are left alone.
                if (objGet != null && objGet instanceof View) {
                    View vGet = (View) objGet;
                    if (vGet.getContext() == destContext) {
                        f.set(imm, null);
                    } else {
                        Logger.debug("fixInputMethodManagerLeak break, context is not suitable, get_context="
                                + vGet.getContext() + " dest_context=" + destContext);
                        // Returns at once, so later names are not checked; if mCurRootView belongs
                        // to another activity, mServedView and mNextServedView stay untouched.
                        return;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

    }


    public void initContentView() {
    }

    /**
     * 初始化视图
     **/
    public abstract void initView();

    public abstract void initData();

    /**
     * Optional hook, run last in onCreate after initData.
     */
    public void initListener() {
    }

    public abstract void initOnClick(View v);

}
