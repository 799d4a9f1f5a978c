package com.platform.jhj;

import static com.platform.jhj.TransferTest.loadMore;
import static com.platform.jhj.TransferTest.rows;
import static com.platform.jhj.TransferTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.platform.jhj.activity.BalancesActivity;
import com.platform.jhj.activity.HjlcWebActivity;
import com.platform.jhj.activity.WithDrawCashActivity;
import com.platform.jhj.activity.WithDrawCashFailedActivity;
import com.platform.jhj.activity.WithDrawCashSuccessedActivity;
import com.platform.stub.backend.BackendStandIn;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Balance details and withdraw, for the agent 13800000002 (balance 1,850.50, 1,550.50 withdrawable). */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    @Before
    public void setUp() {
        Host.backend();
        Host.login("13800000002");
    }

    /**
     * Figures and rows from the store (a failed withdrawal shows its reason in grey, also in a row that showed
     * "成功"); a pull refreshes and closes its header; the explanation page is on this machine; load more,
     * withdraw 100, and back the list starts again from page 1 with the new row.
     */
    @Test
    public void detailsThenWithdrawWithinBalance() {
        ActivityController<BalancesActivity> controller = Host.controller(BalancesActivity.class, new Intent());
        BalancesActivity balances = controller.get();
        Host.waitFor(() -> "1,850.50".equals(text(balances, R.id.total_amount_value)) && rows(balances) == 4);
        assertEquals("300.00", text(balances, R.id.total_invest_histtory_investment_value));
        assertEquals("1,550.50", text(balances, R.id.interest_histtory_investment_value));
        java.util.List<String> failedRow = row(balances, 1);
        assertEquals(Arrays.asList("提现", "-200.00", "失败原因：银行卡信息有误"), Arrays.asList(failedRow.get(0), failedRow.get(2), failedRow.get(3)));
        ListView list = balances.findViewById(R.id.list_view);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        View recycled = rows.getView(1, rows.getView(0, null, list), list);
        assertEquals(0xFF999999, ((TextView) recycled.findViewById(R.id.status)).getCurrentTextColor());

        pull(list);
        Host.settle(500);
        // measured as the list measures its rows, the header takes no room once the refresh is done
        View header = list.getAdapter().getView(0, null, list);
        header.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(0, header.getMeasuredHeight());

        balances.findViewById(R.id.right_text).performClick();
        HjlcWebActivity explain = Host.start(HjlcWebActivity.class, Host.started(balances));
        assertTrue(shadowOf((WebView) explain.findViewById(R.id.webview)).getLastLoadedUrl().startsWith(BackendStandIn.baseUrl() + "/"));

        loadMore(balances);
        Host.settle(300);

        balances.findViewById(R.id.withdraw_money_btn).performClick();
        Host.waitFor(() -> shadowOf(balances).peekNextStartedActivity() != null);
        WithDrawCashActivity withdraw = Host.start(WithDrawCashActivity.class, Host.started(balances));
        Host.waitFor(() -> "招商银行（尾号5678）".equals(text(withdraw, R.id.bank_name_card_id_value)));
        assertEquals("可用余额 (元) : 1,550.50", text(withdraw, R.id.can_use_balances));

        // an empty amount is refused before any call
        ((TextView) withdraw.findViewById(R.id.pay_pwd_input)).setText("123456");
        withdraw.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请输入提现金额!", ShadowToast.getTextOfLatestToast());
        Host.settle(300);
        assertNull(shadowOf(withdraw).peekNextStartedActivity());

        ((TextView) withdraw.findViewById(R.id.need_cash_input)).setText("100");
        withdraw.findViewById(R.id.confirm_btn).performClick();
        Host.waitFor(withdraw::isFinishing);
        Intent success = Host.started(withdraw);
        assertEquals(WithDrawCashSuccessedActivity.class.getName(), success.getComponent().getClassName());

        // each page that leaves the screen records its end
        controller.pause();
        Host.destroy(withdraw);
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().map(l -> l.msg).collect(Collectors.toList())
                .containsAll(Arrays.asList("page end BalancesActivity", "page end WithDrawCashActivity")));
        controller.resume();
        Host.waitFor(() -> "1,750.50".equals(text(balances, R.id.total_amount_value)) && rows(balances) == 5);
        assertEquals("1,450.50", text(balances, R.id.interest_histtory_investment_value));
    }

    /** Over the withdrawable amount, or a wrong pay password: the failed page with the server's reason. */
    @Test
    public void withdrawRefusedShowsFailedPage() {
        WithDrawCashActivity withdraw = Host.start(WithDrawCashActivity.class, new Intent());
        Host.waitFor(() -> text(withdraw, R.id.bank_name_card_id_value).length() > 0);
        String[][] cases = {{"2000", "123456", "失败原因：可提现余额不足"}, {"100", "654321", "失败原因：交易密码错误"}};
        for (String[] c : cases) {
            ((TextView) withdraw.findViewById(R.id.need_cash_input)).setText(c[0]);
            ((TextView) withdraw.findViewById(R.id.pay_pwd_input)).setText(c[1]);
            withdraw.findViewById(R.id.confirm_btn).performClick();
            Host.waitFor(() -> shadowOf(withdraw).peekNextStartedActivity() != null);
            WithDrawCashFailedActivity failed = Host.start(WithDrawCashFailedActivity.class, Host.started(withdraw));
            assertEquals("提现失败", text(failed, R.id.title_name));
            assertEquals(c[2], text(failed, R.id.reason));
        }
    }

    /** Offline, a load more ends with a word to the user; back online the next load more works. */
    @Test
    public void failedLoadMoreIsToldAndEnds() {
        BalancesActivity balances = Host.start(BalancesActivity.class, new Intent());
        Host.waitFor(() -> rows(balances) == 4);
        System.setProperty(BackendStandIn.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            loadMore(balances);
            Host.waitFor(() -> "网络连接异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty(BackendStandIn.SERVER_PROPERTY, BackendStandIn.baseUrl());
        }
        loadMore(balances);
        Host.settle(300);
        assertEquals(4, rows(balances));
    }

    /** Left while the figures and the withdraw check are asked: their late answers meet no crash. */
    @Test
    public void answersAfterLeavingMeetNoCrash() {
        ActivityController<BalancesActivity> controller = Host.controller(BalancesActivity.class, new Intent());
        BalancesActivity balances = controller.get();
        Host.waitFor(() -> "1,850.50".equals(text(balances, R.id.total_amount_value)));
        controller.pause().resume();
        balances.findViewById(R.id.withdraw_money_btn).performClick();
        Host.destroy(balances);
        Host.settle(500);
    }

    /** Pulls the list down past its header's trigger and lets go, as a finger does. */
    static void pull(ListView list) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] ys = {10, 310, 310};
        for (int i = 0; i < 3; i++) {
            list.onTouchEvent(MotionEvent.obtain(0, 0, actions[i], 10, ys[i], 0));
        }
    }

    /** The list's pull header measured as the list measures its rows: 0 once no pull runs. */
    static int headerHeight(ListView list) {
        View header = list.getAdapter().getView(0, null, list);
        header.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        return header.getMeasuredHeight();
    }

    /** The shown texts of a row: type, time, amount, status. */
    private static java.util.List<String> row(BalancesActivity a, int position) {
        ListView list = a.findViewById(R.id.list_view);
        return Host.texts(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(position, null, list));
    }
}
