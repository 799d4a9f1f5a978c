package com.platform.jhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOverlay;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.jhi.api.bean.platform.base.v2.BaseResponseV2;
import com.platform.jhi.api.callbacks.BaseV2ResponseCallback;
import com.platform.jhi.api.service.HomeApi;
import com.platform.jhj.activity.MainActivity;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.activity.WebActivity;
import com.platform.jhj.components.GridItemView;
import com.platform.jhj.module.login.LoginContentActivity;
import com.platform.jhj.util.PrefsManager;
import com.platform.jhj.view.refresh.PullRefreshLayout;
import com.platform.jhj.view.widget.badge.v2.BadgeView;
import com.platform.jhj.view.widget.flow.FlowLayout;
import com.platform.stub.backend.BackendStandIn;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home tab: banners, icons, marquee, unread badge and sections from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeTabTest {

    @Before
    public void setUp() {
        Host.backend();
        // menuList is a static on the application, so it outlives an activity; clearing it stops
        // one test's menu from reaching the next.
        PlatformApplication.menuList = null;
    }

    @Test
    public void firstLoadShowsSeededHomeWithUnreadBadge() throws Exception {
        // The member with mobile 13800000002 logs in before the screen starts, so the home
        // requests are made with a session.
        Host.login("13800000002");
        MainActivity main = Host.start(MainActivity.class, null);
        // The 保险精选 section title is the sign that the sections are bound; the assertions below
        // need all of them.
        Host.waitFor(() -> Host.texts(main.getWindow().getDecorView()).contains("保险精选"));
        List<String> texts = Host.texts(main.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("车险", "保险", "理财", "互助", "理财推荐", "保险精选", "邀请好友")));
        assertEquals(Arrays.asList("平台上线新版本，体验更流畅", "季享90天产品火热认购中"), marquee(main));
        // The badge is polled on its own because its count can come after the sections.
        Host.waitFor(() -> "5".equals(badge(main)));
        // The finance link from the home answer is kept in the preferences under
        // GotoFinanceData_url.
        assertEquals(BackendStandIn.baseUrl() + "/web/finance.html", PrefsManager.getInstance().getFinanceData().get("GotoFinanceData_url"));

        // a tap on the banner shown opens its page, signed for the member
        RecyclerView pages = (RecyclerView) ((ViewGroup) main.findViewById(R.id.homeAds)).getChildAt(0);
        // Child 0 of the pager's RecyclerView is the banner shown first.
        pages.getChildAt(0).performClick();
        Intent web = Host.started(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The sign is 32 lowercase hex characters, followed by type=jhj.
        assertTrue(web.getStringExtra(ApiPaths.URL_PARAM).matches(
                BackendStandIn.baseUrl() + "/web/newcomer.html\\?sign=[0-9a-f]{32}&type=jhj"));
    }

    @Test
    public void pullToRefreshShowsTheStoreChange() throws Exception {
        Host.login("13800000002");
        MainActivity main = Host.start(MainActivity.class, null);
        PullRefreshLayout refresh = (PullRefreshLayout) main.findViewById(R.id.home_layout_RecyclerView).getParent();
        Host.waitFor(() -> "5".equals(badge(main)) && !refresh.isRefreshing());

        // A one-element array lets the anonymous callback store a result that the waitFor lambda
        // can read, since captured locals must be effectively final.
        boolean[] read = new boolean[1];
        // Marks message G1 read through the API directly, so the store changes without the screen
        // knowing.
        ServiceLocator.getInstance().create(HomeApi.class).markMsgRead("G1", "G").enqueue(new BaseV2ResponseCallback<Boolean>() {
            public void onSuccess(BaseResponseV2<Boolean> response) {
                read[0] = response.body.content;
            }

            public void onFailure(int code, BaseResponseV2<Boolean> response) {
            }
        });
        Host.waitFor(() -> read[0]);
        // The badge still shows 5 because the screen does not learn of the change by itself.
        assertEquals("5", badge(main));
        pull(refresh);
        // The refresh fetches the count again: 5 unread less the one just read gives 4.
        Host.waitFor(() -> "4".equals(badge(main)));
    }

    @Test
    public void cardLeftWithOneProductClearsItsSecondImage() throws Exception {
        MainActivity main = Host.start(MainActivity.class, null);
        PullRefreshLayout refresh = (PullRefreshLayout) main.findViewById(R.id.home_layout_RecyclerView).getParent();
        // Waits until the first bind has put an image in the second slot and the refresh spinner
        // is done, so the reseed below comes after that bind.
        Host.waitFor(() -> main.findViewById(R.id.row_one_item_two) != null && !refresh.isRefreshing()
                && ((ImageView) main.findViewById(R.id.row_one_item_two)).getDrawable() != null);

        // the store now lists one product on the 保险精选 card; the refresh binds the same row again
        Host.reseed(",\\s*\\{\"id\": 7022[^\\n]*?\"bussinessContent\": \"2\"\\}", "");
        pull(refresh);
        // The reused row must clear the old drawable, not keep the image from the first bind.
        Host.waitFor(() -> ((ImageView) main.findViewById(R.id.row_one_item_two)).getDrawable() == null);
    }

    @Test
    public void unknownSectionLeftOutAndBadgeAsksLoggedOutUserToLogIn() throws Exception {
        // No login here, so the home is loaded as a logged-out user.
        MainActivity main = Host.start(MainActivity.class, null);
        Host.waitFor(() -> Host.texts(main.getWindow().getDecorView()).contains("保险精选"));
        assertFalse(Host.texts(main.getWindow().getDecorView()).contains("旧版专区"));
        // "" means no visible BadgeView is in the overlay.
        assertEquals("", badge(main));

        // While logged out, the message button opens the login screen instead of the messages.
        main.findViewById(R.id.home_msg_btn).performClick();
        assertEquals(LoginContentActivity.class.getName(), Host.started(main).getComponent().getClassName());
    }

    /** A section whose layout names an icon shows it. */
    @Test
    public void sectionShowsTheIconItsLayoutNames() {
        Context context = RuntimeEnvironment.getApplication();
        GridItemView section = new GridItemView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.gridIcon, "@android:drawable/ic_menu_info_details").build());
        // The icon comes only from the gridIcon attribute, here a platform drawable.
        assertNotNull(section.getIconImageView().getDrawable());
    }

    /** The sections' grid: 300 px with 20 px padding each side leaves two 130 px columns. */
    @Test
    public void sectionGridKeepsItsRowsInsideItsPadding() {
        Context context = RuntimeEnvironment.getApplication();
        FlowLayout grid = new FlowLayout(context);
        grid.setPadding(20, 0, 20, 0);
        View filling = new View(context);
        View second = new View(context);
        View third = new View(context);
        grid.addView(filling, new FlowLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        grid.addView(second, new FlowLayout.LayoutParams(100, 40));
        grid.addView(third, new FlowLayout.LayoutParams(50, 40));
        // The width is exactly 300 and the height unspecified, so the grid takes the height of its
        // rows.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());

        assertEquals(300, grid.getWidth());
        // 130 + 100 fill the first row; 50 more would pass the right padding, so the third starts the next row
        assertEquals(130, filling.getWidth());
        // 20 px of left padding plus the 130 px first column puts the second item at 150.
        assertEquals(150, second.getLeft());
        assertEquals(20, third.getLeft());
        // The third item wraps to the left padding at 20 and starts 40 px down, below the first
        // row.
        assertEquals(40, third.getTop());
    }

    /** Item views made in code, and a first item wider than the grid, are laid out and drawn. */
    @Test
    public void sectionGridTakesPlainItemViewsAndAWideFirstItem() {
        Context context = RuntimeEnvironment.getApplication();
        FlowLayout grid = new FlowLayout(context);
        // Setting the adapter adds its views as children right away, as the count of 2 below
        // shows.
        grid.setAdapter(new BaseAdapter() {
            public int getCount() {
                return 2;
            }

            public Object getItem(int position) {
                return null;
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = new TextView(parent.getContext());
                item.setText("item " + position);
                return item;
            }
        });
        assertEquals(2, grid.getChildCount());
        // A 400 px first item is wider than the whole 300 px grid.
        grid.getChildAt(0).setLayoutParams(new FlowLayout.LayoutParams(400, 40));
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        // Math.max keeps the bitmap at least 1 px tall, since Bitmap.createBitmap rejects a zero
        // height.
        grid.draw(new Canvas(Bitmap.createBitmap(300, Math.max(1, grid.getHeight()), Bitmap.Config.ARGB_8888)));
        // With no padding, the second item still gets half of 300, that is 150, despite the
        // oversized first item.
        assertEquals(150, grid.getChildAt(1).getWidth());
    }

    /**
     * Returns the content text of each row under banner_vertical, in child order.
     */
    private static List<String> marquee(MainActivity main) {
        ViewGroup rows = main.findViewById(R.id.banner_vertical);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.content)).getText().toString());
        }
        return out;
    }

    /** The number the badge over the message button shows, "" when none is shown. */
    private static String badge(MainActivity main) throws Exception {
        View button = main.findViewById(R.id.home_msg_btn);
        // With no message button there is no badge to read.
        if (button == null) {
            return "";
        }
        ViewGroup parent = (ViewGroup) button.getParent();
        // The private mOverlayViewGroup of ViewOverlay holds the views added to the parent's
        // overlay, where the BadgeView is attached.
        Field group = ViewOverlay.class.getDeclaredField("mOverlayViewGroup");
        group.setAccessible(true);
        ViewGroup overlay = (ViewGroup) group.get(parent.getOverlay());
        for (int i = 0; i < overlay.getChildCount(); i++) {
            View v = overlay.getChildAt(i);
            // Only the first visible BadgeView counts; a hidden one means no number is shown.
            if (v instanceof BadgeView && v.getVisibility() == View.VISIBLE) {
                // The number is read from BadgeView's private text field, since the badge draws
                // its text rather than holding a TextView.
                Field text = BadgeView.class.getDeclaredField("text");
                text.setAccessible(true);
                return (String) text.get(v);
            }
        }
        return "";
    }

    /** A finger pulling the list down from its top. */
    private static void pull(View layout) throws Exception {
        // Every event shares this down time, so the layout sees one gesture.
        long down = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 50, 0));
        // The moves run from y 60 to 630 in 30 px steps (20 moves), and the release is at 650, a
        // 600 px pull from the down at 50.
        for (int y = 60; y <= 650; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            // With 0 ms the wait loop is skipped and only idle() runs, so each move is handled
            // before the next.
            Host.settle(0);
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 650, 0));
        // 300 ms of real time lets the release animation run and the refresh request be answered.
        Host.settle(300);
        // The spinner tells its end through View.onAnimationEnd, which a screen calls on a drawn
        // frame and Robolectric's animation runner never does: end it as the frame would.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
            View child = ((ViewGroup) layout).getChildAt(i);
            // The list is left out; only the layout's other children, such as the spinner, get
            // onAnimationEnd.
            if (!(child instanceof RecyclerView)) {
                end.invoke(child);
            }
        }
    }
}
