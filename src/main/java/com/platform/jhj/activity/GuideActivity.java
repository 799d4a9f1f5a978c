/*
 * Full-screen first-run guide: four image pages in a ViewPager, with a start button shown only on
 * the last page. Tapping it leaves the guide, going to the main screen when no user is logged in,
 * to gesture verification when one is and the gesture lock is on, and to the main screen
 * otherwise. onCreate must call initView before initPages, because initPages hands the adapter to
 * the ViewPager that initView looks up. Each route finishes this activity, so back does not return
 * to the guide.
 */
package com.platform.jhj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.platform.jhj.R;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.components.GestureLockManager;
import com.platform.jhj.featrue.gesture.GestureVerifyActivity;
import com.platform.jhj.module.login.UserSession;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {

    private ViewPager viewPager;
    /**
     * Page order and count come from this array; both the adapter count and the last-page test use
     * its length.
     */
    private static final int[] guideImageIds = {R.drawable.image_guide1, R.drawable.image_guide2, R.drawable.image_guide3, R.drawable.image_guide4};
    private View startButton;
    private List<ImageView> guideViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initPages();
    }

    private void initView() {
        // Window features must be requested before setContentView adds content, so these two calls
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        viewPager = (ViewPager) findViewById(R.id.viewPager_guide);
        startButton = findViewById(R.id.btn_comning);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterApp();
            }
        });

    }

    private void initPages() {
        // 初始化页面
        guideViews = new ArrayList<>();
        // 初始化引导图片列表
        for (int i = 0; i < guideImageIds.length; i++) {
            // One ImageView per page is built up front and kept; FIT_XY stretches each image to
            // fill the page whatever its aspect ratio.
            ImageView view = new ImageView(this);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setImageResource(guideImageIds[i]);
            guideViews.add(view);

        }

        // 设置数据
        viewPager.setAdapter(new GuideAdapter());
        // 设置监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With four images the button shows only at position 3 and hides again when the
                // user swipes back.
                if (position == guideImageIds.length - 1) {
                    startButton.setVisibility(View.VISIBLE);
                } else {
                    startButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return guideImageIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity is enough to
            // match them.
            return view == object;
        }

        /**
         * The stored view for the position is attached and returned as the page key; destroyItem
         * detaches that same view, which lets it be attached again later.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 设置每个页面要显示的View
            container.addView(guideViews.get(position));
            return guideViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    private void enterApp() {

        UserSession.getInstance().getUser();

        // A user not logged in goes straight to the main screen; CLEAR_TOP clears any activities
        // above an existing main screen in the task.
        if (!DataCenter.getInstance().isLogin(this)) {
            Intent intent = new Intent(GuideActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            goToHomeOrGesture();
        }

    }


    private void goToHomeOrGesture() {
        // Gesture verification opens only when the lock is not disabled and the user is logged in;
        // if either test fails the main screen opens instead.
        if (!GestureLockManager.isGestureDisabled() && DataCenter.getInstance().isLogin(this)) {
            startActivity(new Intent(this, GestureVerifyActivity.class));
            finish();
        } else {
            Intent intent = new Intent(GuideActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

}
