/*
 * Opens the message centre for a logged-in mobile and reads its rows straight from the
 * RecyclerView of the fragment under the pager's current tab. rows() turns each shown row into its
 * title, prefixed with * while its unread dot is visible. unread() asks HomeApi, through
 * ServiceLocator, for the new-message count. Together they let tests compare the list with the
 * count after a tap or after marking all read. Login must come before the screen starts, as open
 * does.
 */
package com.platform.jhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.platform.jhi.api.bean.platform.base.v2.BaseResponseV2;
import com.platform.jhi.api.callbacks.BaseV2ResponseCallback;
import com.platform.jhi.api.service.HomeApi;
import com.platform.jhj.activity.MyCouponsActivity;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.featrue.msg.MsgActivity;
import com.platform.jhj.featrue.msg.MsgDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The message centre, started by the intent the home message button sends. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private MsgActivity msgs;

    @Before
    public void setUp() {
        Host.backend();
    }

    private void open(String mobile) {
        // Logging in first means the screen starts with the session already in place.
        Host.login(mobile);
        msgs = Host.start(MsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MsgActivity.class));
    }

    private void showTab(int index) {
        ((TabLayout) msgs.findViewById(R.id.tab)).getTabAt(index).select();
    }

    private RecyclerView shownList() {
        // The pager's current index picks the fragment because the fragment manager's list is read
        // in pager order; the list itself lives in that fragment's view.
        int tab = ((ViewPager) msgs.findViewById(R.id.vp_FindFragment_pager)).getCurrentItem();
        return msgs.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.recyclerView);
    }

    /** Title of each row shown, "*" before it while its unread dot shows. */
    private List<String> rows() {
        List<String> out = new ArrayList<>();
        // Only children the RecyclerView has laid out are read, not every adapter item, which is
        // why the second tab is scrolled before its row is looked for.
        for (int i = 0; i < shownList().getChildCount(); i++) {
            View row = shownList().getChildAt(i);
            // Children without a titleView add no entry.
            if (row.findViewById(R.id.titleView) != null) {
                String dot = row.findViewById(R.id.dotview).getVisibility() == View.VISIBLE ? "*" : "";
                out.add(dot + ((TextView) row.findViewById(R.id.titleView)).getText());
            }
        }
        return out;
    }

    /** The unread count the stand-in answers (the home badge's call). */
    private static int unread() {
        // -1 means no answer yet. The callback writes the count into this one-element array, which
        // the lambda can read because the array reference never changes.
        final int[] count = {-1};
        ServiceLocator.getInstance().create(HomeApi.class).getNewMsgCount().enqueue(new BaseV2ResponseCallback<Integer>() {
            public void onSuccess(BaseResponseV2<Integer> response) { count[0] = response.body.content; }
            public void onFailure(int code, BaseResponseV2<Integer> response) { }
        });
        Host.waitFor(() -> count[0] >= 0);
        return count[0];
    }

    @Test
    public void tapMarksReadAndOpensDetail() {
        open("13800000002");
        // The first tab shows three rows for this mobile, the top one unread, and the count before
        // the tap is 5.
        Host.waitFor(() -> rows().size() == 3);
        assertEquals("*系统升级通知", rows().get(0));
        assertEquals(5, unread());

        // Tapping the unread row clears its dot, lowers the count by one (5 to 4) and starts the
        // detail screen with the message id as its id extra.
        shownList().getChildAt(0).performClick();
        Host.waitFor(() -> rows().get(0).equals("系统升级通知"));
        assertEquals(4, unread());
        Intent next = Host.started(msgs);
        assertEquals("G1", next.getStringExtra("id"));
        // The detail body loads asynchronously, so the test waits for part of the body text before
        // checking the title.
        MsgDetailsActivity detail = Host.start(MsgDetailsActivity.class, next);
        Host.waitFor(() -> Host.texts(detail.getWindow().getDecorView()).toString().contains("凌晨2点至4点"));
        assertTrue(Host.texts(detail.getWindow().getDecorView()).contains("系统升级通知"));

        // a coupon message ("FV") opens the coupons instead of the detail
        showTab(1);
        // Waits for more than 10 adapter items, then scrolls to position 4 so the coupon row is
        // laid out where rows() can see it.
        Host.waitFor(() -> shownList().getAdapter().getItemCount() > 10);
        shownList().scrollToPosition(4);
        Host.waitFor(() -> rows().contains("*车险报价已生成"));
        // The row is located by its index among the titled children, the order in which rows()
        // lists them.
        shownList().getChildAt(rows().indexOf("*车险报价已生成")).performClick();
        assertEquals(MyCouponsActivity.class.getName(), Host.started(msgs).getComponent().getClassName());
    }

    /** Taps the head's "全部已读" and waits until the shown tab's rows are all read. */
    private void markAllRead() {
        ArrayList<View> button = new ArrayList<>();
        // The button is found by its text inside head_view rather than by id, and the first match
        // is clicked.
        msgs.findViewById(R.id.head_view).findViewsWithText(button, "全部已读", View.FIND_VIEWS_WITH_TEXT);
        button.get(0).performClick();
        // Done when the tab again shows three rows and none carries the unread mark.
        Host.waitFor(() -> rows().size() == 3 && !rows().toString().contains("*"));
    }

    @Test
    public void markAllReadEmptiesTheUnreadCount() {
        open("13800000002");
        Host.waitFor(() -> rows().contains("*系统升级通知"));
        markAllRead();
        assertEquals(0, unread());
        // The second tab, once loaded, also shows no unread row, so marking all read covered more
        // than the tab on screen.
        showTab(1);
        Host.waitFor(() -> rows().size() > 3);
        assertFalse(rows().toString().contains("*"));
    }

    @Test
    public void markAllReadAfterTheScreenIsRecreated() {
        Host.login("13800000002");
        ActivityController<MsgActivity> screen = Host.controller(MsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MsgActivity.class));
        // a rotation: the pager gets back the fragments the manager kept
        screen.recreate();
        // recreate leaves a new activity in the controller, so the field is read again; the
        // helpers then see the fragments the manager restored.
        msgs = screen.get();
        Host.waitFor(() -> rows().contains("*系统升级通知"));
        markAllRead();
        assertEquals(0, unread());
    }

    @Test
    public void emptyCategoryShowsNoRowsAndNoFooter() {
        open("13800000004");
        showTab(1);
        // An empty tab gives nothing to wait for, so a fixed settle comes before the checks for no
        // text and a stopped refresh.
        Host.settle(1500);
        assertTrue(Host.texts(shownList()).isEmpty());
        // The RecyclerView's parent is the SwipeRefreshLayout.
        assertFalse(((SwipeRefreshLayout) shownList().getParent()).isRefreshing());
    }
}
