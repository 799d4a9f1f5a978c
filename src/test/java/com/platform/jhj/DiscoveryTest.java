package com.platform.jhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.platform.jhj.activity.MainActivity;
import com.platform.jhj.activity.WebActivity;
import com.platform.jhj.module.login.LoginService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J6: the discovery tab, reached from the main screen's bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    private MainActivity main;

    @Before
    public void setUp() {
        Host.backend();
    }

    /** Logs in with the real login call, opens the main screen and taps the discovery tab. */
    private RecyclerView openDiscovery() {
        final boolean[] done = new boolean[1];
        new LoginService().loginWithPassword("13800000001", "abc12345", "00:00", new LoginService.LoginCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(String cause) {
                throw new AssertionError(cause);
            }
        });
        Host.waitFor(() -> done[0]);
        main = Host.start(MainActivity.class, new Intent());
        main.findViewById(R.id.action_discovery).performClick();
        Host.waitFor(() -> main.findViewById(R.id.rv_news) != null
                && ((RecyclerView) main.findViewById(R.id.rv_news)).getAdapter().getItemCount() > 5);
        return (RecyclerView) main.findViewById(R.id.rv_news);
    }

    private static String footer(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.settle(300);
        View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        return ((TextView) last).getText().toString();
    }

    @Test
    public void articlesLoadByPageAndOpen() {
        final RecyclerView list = openDiscovery();
        // four fixed rows, the first page of 10 articles (newest first), the load-more footer
        assertEquals(4 + 10 + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(4);
        Host.settle(300);
        View first = list.getLayoutManager().findViewByPosition(4);
        assertEquals("年轻人如何开始理财", ((TextView) first.findViewById(R.id.tv_news_title)).getText().toString());

        // scrolling to the footer asks for page 2: the last 2 articles are appended
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 4 + 12 + 1);
        list.scrollToPosition(4 + 11);
        Host.settle(300);
        View p2 = list.getLayoutManager().findViewByPosition(4 + 11);
        assertEquals("平台安全保障说明", ((TextView) p2.findViewById(R.id.tv_news_title)).getText().toString());
        // no page 3: the footer says so
        Host.waitFor(() -> footer(list).equals("没有更多了"));

        list.getLayoutManager().findViewByPosition(4 + 11).performClick();
        Intent open = Host.started(main);
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("平台安全保障说明", open.getStringExtra("articleTitle"));
        assertTrue(open.getStringExtra("url").contains("article-share.html"));
    }

    @Test
    public void storesNearestFirstFromTheFix() {
        final RecyclerView list = openDiscovery();
        // the fix as the app's location listener keeps it: by Xicheng, Beijing
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.92);
        fix.setLongitude(116.36);
        fix.setDistrict("西城区");
        fix.setStreet("西单北大街");
        fix.setNumber("1号");
        ((PlatformApplication) RuntimeEnvironment.getApplication()).setLocation(fix);

        list.scrollToPosition(2);
        Host.settle(300);
        View row = list.getLayoutManager().findViewByPosition(2);
        row.findViewById(R.id.ibtn_store_refresh).performClick();
        // the answer rebinds the row (a new holder takes position 2)
        Host.waitFor(() -> Host.texts(list.getLayoutManager().findViewByPosition(2)).contains("附近门店:5家"));
        row = list.getLayoutManager().findViewByPosition(2);
        assertEquals("西城区西单北大街1号", ((TextView) row.findViewById(R.id.tv_location_address)).getText().toString());

        ViewPager pager = find(row, ViewPager.class);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            Host.settle(100);
            View page = shownPage(pager);
            names.add(((TextView) page.findViewById(R.id.tv_store_name)).getText().toString());
        }
        // the 5 nearest of 6 (Tianhe, Guangzhou, is left out), nearest first
        assertEquals(Arrays.asList("西城门店", "海淀门店", "朝阳门店", "浦东门店", "徐汇门店"), names);

        pager.setCurrentItem(0, false);
        Host.settle(100);
        assertEquals("562m", ((TextView) shownPage(pager).findViewById(R.id.tv_store_distance)).getText().toString());
        shownPage(pager).performClick();
        assertTrue(Host.started(main).getStringExtra("url").endsWith("stores-details.html?id=903"));
    }

    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
