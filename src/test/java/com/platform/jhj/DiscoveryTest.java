package com.platform.jhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.platform.jhj.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The discovery tab, reached from the main screen's bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() {
        Host.backend();
        Host.login("13800000001");
        main = Host.start(MainActivity.class, new Intent());
        main.findViewById(R.id.action_discovery).performClick();
        Host.waitFor(() -> main.findViewById(R.id.rv_news) != null
                && ((RecyclerView) main.findViewById(R.id.rv_news)).getAdapter().getItemCount() > 5);
        list = main.findViewById(R.id.rv_news);
    }

    /** The row at a position, scrolled into view. */
    private View row(int position) {
        list.scrollToPosition(position);
        Host.settle(300);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.tv_news_title)).getText().toString();
    }

    @Test
    public void articlesLoadByPageAndOpen() {
        // four fixed rows, the first page of 10 articles (newest first), the load-more footer
        assertEquals(4 + 10 + 1, list.getAdapter().getItemCount());
        assertEquals("年轻人如何开始理财", title(4));
        // scrolling to the footer asks for page 2: the last 2 articles are appended
        row(14);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 4 + 12 + 1);
        assertEquals("平台安全保障说明", title(15));
        // no page 3: the footer says so
        Host.waitFor(() -> ((TextView) row(16)).getText().toString().equals("没有更多了"));

        row(15).performClick();
        Intent open = Host.started(main);
        assertEquals("平台安全保障说明", open.getStringExtra("articleTitle"));
        assertTrue(open.getStringExtra("url").contains("article-share.html"));
    }

    @Test
    public void storesNearestFirstFromTheFix() {
        // the fix as the app's location listener keeps it: by Xicheng, Beijing
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.92);
        fix.setLongitude(116.36);
        fix.setDistrict("西城区");
        fix.setStreet("西单北大街");
        fix.setNumber("1号");
        ((PlatformApplication) RuntimeEnvironment.getApplication()).setLocation(fix);

        row(2).findViewById(R.id.ibtn_store_refresh).performClick();
        // the answer rebinds the row (a new holder takes position 2)
        Host.waitFor(() -> Host.texts(row(2)).contains("附近门店:5家"));
        assertTrue(Host.texts(row(2)).contains("西城区西单北大街1号"));

        // each page the store pager makes, in order (read off the pager: it turns by itself)
        ViewPager pager = (ViewPager) ((ViewGroup) row(2).findViewById(R.id.vp_stores)).getChildAt(0);
        List<String> names = new ArrayList<>();
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pages.add((View) pager.getAdapter().instantiateItem(pager, i));
            names.add(((TextView) pages.get(i).findViewById(R.id.tv_store_name)).getText() + " "
                    + ((TextView) pages.get(i).findViewById(R.id.tv_store_distance)).getText());
        }
        // the 5 nearest of 6 (Tianhe, Guangzhou, is left out), nearest first
        assertEquals(Arrays.asList("西城门店 562m", "海淀门店 8.0km", "朝阳门店 9.6km", "浦东门店 1071.3km",
                "徐汇门店 1072.9km"), names);
        pages.get(0).performClick();
        assertTrue(Host.started(main).getStringExtra("url").endsWith("stores-details.html?id=903"));
    }
}
