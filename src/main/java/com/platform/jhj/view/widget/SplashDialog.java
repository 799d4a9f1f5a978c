/*
 * Builds a full-screen, non-cancelable dialog from views made in code and counts down on the main
 * thread with a task that reposts itself. The ad image and link come from preferences stored by
 * the static show(activity, imageUrl, url) on an earlier run; showDefault clears them. Every way
 * out goes through finish: countdown end, skip tap, ad tap or the activity finishing. finish stops
 * the countdown, dismisses the dialog and calls onFinish at most once.
 */
package com.platform.jhj.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * 开屏：全屏倒计时对话框，显示上次记下的开屏广告（没有时显示应用名）。
 * 倒计时结束或点“跳过”时回调onFinish(true)；点击广告先回调onMessage(广告链接)，再onFinish(true)；
 * 倒计时中Activity已结束则回调onFinish(false)。
 */
public class SplashDialog {

    public interface SplashCallback {
        void onMessage(String msg);

        void onFinish(boolean isOut);
    }

    /**
     * Preferences file shared by the static writers and the dialog, with the keys "image" and
     * "url".
     */
    private static final String PREFS_NAME = "splash_ad";

    private final Activity activity;
    private final boolean skippable;
    private final SplashCallback callback;
    private final Dialog dialog;
    private final TextView countdownView;
    /**
     * Bound to the main looper, so the ticks run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int secondsLeft;
    /**
     * Set by the first finish; later calls do nothing.
     */
    private boolean finished;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Checked first on each tick, so a finishing activity ends with onFinish(false) even
            // mid-count.
            if (activity.isFinishing()) {
                finish(false);
            } else if (secondsLeft <= 0) {
                finish(true);
            } else {
                // The count shown is the seconds still to run: with 3 it shows 3, 2, 1 a second
                // apart, and the tick after 1 finishes, about three seconds after start.
                countdownView.setText(skippable ? "跳过 " + secondsLeft : secondsLeft + "s");
                secondsLeft--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 显示开屏
     *
     * @param seconds   倒计时秒数
     * @param skippable 是否可点击倒计时跳过
     */
    public static void show(Activity activity, int seconds, boolean skippable, SplashCallback callback) {
        // Zero or fewer seconds makes the first tick finish at once.
        new SplashDialog(activity, seconds, skippable, callback).start();
    }

    /**
     * 记下下次启动时显示的开屏广告，并预先下载其图片
     *
     * @param imageUrl 广告图片地址
     * @param url      点击广告打开的链接
     */
    public static void show(Activity activity, String imageUrl, String url) {
        // Written asynchronously with apply; a null image or url removes that key.
        activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("image", imageUrl).putString("url", url).apply();
        if (!TextUtils.isEmpty(imageUrl)) {
            // fetch only downloads the image into Picasso's cache, from which the next start can
            // load it.
            Picasso.with(activity).load(imageUrl).fetch();
        }
    }

    /**
     * 下次启动时显示默认开屏（不显示广告）
     */
    public static void showDefault(Activity activity) {
        // With the keys gone, the next dialog finds no image or link and shows only the app name.
        activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    private SplashDialog(Activity activity, int seconds, boolean skippable, SplashCallback callback) {
        this.activity = activity;
        this.secondsLeft = seconds;
        this.skippable = skippable;
        this.callback = callback;
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String imageUrl = prefs.getString("image", null);
        final String link = prefs.getString("url", null);

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.WHITE);

        // Added first, so the full-size ad view covers it once an image is loaded; until then the
        // name shows through.
        TextView appName = new TextView(activity);
        appName.setText(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        appName.setTextColor(Color.parseColor("#333333"));
        appName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        root.addView(appName, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        ImageView adView = new ImageView(activity);
        adView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(activity).load(imageUrl).into(adView);
        }
        // Without a link the ad is not clickable.
        if (!TextUtils.isEmpty(link)) {
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onMessage comes before onFinish(true).
                    SplashDialog.this.callback.onMessage(link);
                    finish(true);
                }
            });
        }

        int padding = dp(8);
        countdownView = new TextView(activity);
        countdownView.setTextColor(Color.WHITE);
        countdownView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        countdownView.setBackgroundColor(Color.parseColor("#66000000"));
        countdownView.setPadding(padding * 2, padding, padding * 2, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        // 32 dp from the top and 16 dp from the end edge.
        params.setMargins(0, dp(32), dp(16), 0);
        root.addView(countdownView, params);
        // Without skip the countdown only reads, e.g., "3s", and taps on it do nothing.
        if (skippable) {
            countdownView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish(true);
                }
            });
        }

        dialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        // Back does not close it; only finish dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(root);
    }

    private void start() {
        dialog.show();
        // Runs the first tick at once so the count appears immediately; the tick then reposts
        // itself each second.
        tick.run();
    }

    private void finish(boolean isOut) {
        if (finished) {
            return;
        }
        finished = true;
        // Drops any pending tick, so no tick runs after the end.
        handler.removeCallbacks(tick);
        // Dismiss is skipped when the dialog is not showing or the activity is already destroyed;
        // the callback runs either way.
        if (dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
        callback.onFinish(isOut);
    }

    private int dp(int value) {
        // Rounds dp to pixels: 8 dp at density 2.75 gives 22.
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
