package com.platform.jhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.platform.jhi.api.bean.platform.base.v2.BaseResponseV2;
import com.platform.jhi.api.callbacks.BaseV2ResponseCallback;
import com.platform.jhi.api.service.HomeApi;
import com.platform.jhj.activity.MyCouponsActivity;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.featrue.msg.MsgActivity;
import com.platform.jhj.featrue.msg.MsgDetailsActivity;
import com.platform.jhj.module.login.LoginService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J7: the message centre as the home message button opens it. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private MsgActivity msgs;

    @Before
    public void setUp() {
        Host.backend();
    }

    private void open(String mobile) {
        final boolean[] done = new boolean[1];
        new LoginService().loginWithPassword(mobile, "abc12345", "00:00", new LoginService.LoginCallback() {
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
        msgs = Host.start(MsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MsgActivity.class));
    }

    /** The list of the tab shown, once its first load has ended. */
    private RecyclerView shownList() {
        int tab = ((ViewPager) msgs.findViewById(R.id.vp_FindFragment_pager)).getCurrentItem();
        return (RecyclerView) msgs.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.recyclerView);
    }

    /** Title and read dot ("*" unread) of each row shown. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = (TextView) row.findViewById(R.id.titleView);
            if (title != null) {
                out.add((row.findViewById(R.id.dotview).getVisibility() == View.VISIBLE ? "*" : "") + title.getText());
            }
        }
        return out;
    }

    private static int unreadCount() {
        final int[] count = {-1};
        ServiceLocator.getInstance().create(HomeApi.class).getNewMsgCount().enqueue(new BaseV2ResponseCallback<Integer>() {
            @Override
            public void onSuccess(BaseResponseV2<Integer> response) {
                count[0] = response.body.content;
            }

            @Override
            public void onFailure(int code, BaseResponseV2<Integer> response) {
            }
        });
        Host.waitFor(() -> count[0] >= 0);
        return count[0];
    }

    @Test
    public void tapMarksReadAndOpensDetail() {
        open("13800000002");
        Host.waitFor(() -> rows(shownList()).size() == 3);
        assertEquals("*系统升级通知", rows(shownList()).get(0));
        assertEquals(5, unreadCount());

        shownList().getChildAt(0).performClick();
        Host.waitFor(() -> rows(shownList()).get(0).equals("系统升级通知"));
        assertEquals(4, unreadCount());

        Intent next = Host.started(msgs);
        assertEquals(MsgDetailsActivity.class.getName(), next.getComponent().getClassName());
        MsgDetailsActivity detail = Host.start(MsgDetailsActivity.class, next);
        Host.waitFor(() -> Host.texts(detail.getWindow().getDecorView()).toString().contains("凌晨2点至4点"));
        assertTrue(Host.texts(detail.getWindow().getDecorView()).contains("系统升级通知"));

        // "my messages": a coupon message ("FV") opens the coupons instead of the detail
        ((TabLayout) msgs.findViewById(R.id.tab)).getTabAt(1).select();
        Host.waitFor(() -> shownList().getAdapter().getItemCount() > 10);
        shownList().scrollToPosition(4);
        Host.waitFor(() -> rows(shownList()).contains("*车险报价已生成"));
        View coupon = null;
        for (int i = 0; i < shownList().getChildCount(); i++) {
            TextView t = (TextView) shownList().getChildAt(i).findViewById(R.id.titleView);
            if (t != null && t.getText().toString().equals("车险报价已生成")) {
                coupon = shownList().getChildAt(i);
            }
        }
        coupon.performClick();
        assertEquals(MyCouponsActivity.class.getName(), Host.started(msgs).getComponent().getClassName());
    }

    @Test
    public void markAllReadEmptiesTheUnreadCount() {
        open("13800000002");
        Host.waitFor(() -> rows(shownList()).size() == 3);
        assertTrue(rows(shownList()).contains("*系统升级通知"));
        clickText(msgs.findViewById(R.id.head_view), "全部已读");
        Host.waitFor(() -> rows(shownList()).size() == 3 && !rows(shownList()).toString().contains("*"));
        assertEquals(0, unreadCount());
        ((TabLayout) msgs.findViewById(R.id.tab)).getTabAt(1).select();
        Host.waitFor(() -> rows(shownList()).size() > 3);
        assertFalse(rows(shownList()).toString().contains("*"));
    }

    @Test
    public void emptyCategoryShowsNoRowsAndNoFooter() {
        open("13800000004");
        ((TabLayout) msgs.findViewById(R.id.tab)).getTabAt(1).select();
        Host.settle(1500);
        RecyclerView list = shownList();
        assertEquals(0, rows(list).size());
        assertTrue(Host.texts(list).isEmpty());
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) list.getParent()).isRefreshing());
    }

    private static void clickText(View v, String text) {
        List<View> found = new ArrayList<>();
        collect(v, text, found);
        found.get(0).performClick();
    }

    private static void collect(View v, String text, List<View> out) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }
}
