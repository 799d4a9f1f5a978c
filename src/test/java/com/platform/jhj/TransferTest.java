/*
 * Robolectric tests that drive the transfer screens for one finance member against the backend
 * that Host.backend sets up. Each test starts its activities by hand through Host.start, passing
 * on the Intents that earlier screens start. It then waits for the asynchronous answers with
 * Host.waitFor before it asserts on views, rows and toasts. The tests that move the server to a
 * closed local port restore BackendStandIn.baseUrl in a finally block, so a failing assertion
 * cannot leave later tests offline. The static helpers find, text, rows and loadMore are
 * package-visible so other tests can reuse them.
 */
package com.platform.jhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.activity.MyTransferZoneActivity;
import com.platform.jhj.activity.TransferActivity;
import com.platform.jhj.activity.TransferSucceedActivity;
import com.platform.jhj.module.login.UserSession;
import com.platform.stub.backend.BackendStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Transfer, my transfers and the receipt, for the finance member 13800000003 (holdings 3001, 3002). */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    /**
     * Runs before each test, so every test begins with the backend set up and the same member
     * logged in.
     */
    @Before
    public void setUp() {
        Host.backend();
        Host.login("13800000003");
    }

    /** From "可转让": transfer all of 3001 (89 days held, fee capped at 0.6%), the receipt, then "转让中". */
    @Test
    public void transferAllReachesReceiptAndTransferringTab() {
        // With no extras the zone opens on its default tab, "可转让", which lists the two holdings.
        MyTransferZoneActivity zone = Host.start(MyTransferZoneActivity.class, new Intent());
        Host.waitFor(() -> find(zone, "转让") != null);
        // The first visible "转让" found belongs to the first row, which is holding 3001.
        find(zone, "转让").performClick();
        // The zone starts TransferActivity for a result, and the test later hands the result back
        // by hand with receiveResult.
        ShadowActivity.IntentForResult asked = shadowOf(zone).getNextStartedActivityForResult();
        assertEquals(100, asked.requestCode);

        // Robolectric does not start the next activity on its own, so the test builds it from the
        // Intent the zone asked for.
        TransferActivity transfer = Host.start(TransferActivity.class, asked.intent);
        Host.waitFor(() -> find(transfer, "季享90天") != null);
        // "全部转让" fills the amount with the whole transferable sum of 3001, formatted with grouping
        // and two decimals.
        find(transfer, "全部转让").performClick();
        assertEquals("20,000.00", text(transfer, R.id.transfer_amount_input));
        // The fee is 120.00 on 20,000.00, which is 0.6%, the rate the method comment gives for a
        // holding held 89 days.
        assertEquals("120.00", text(transfer, R.id.transfer_fee_value));
        assertEquals("20,146.71", text(transfer, R.id.transfer_estimated_income_value));
        // The agreement box must be ticked and a pay password entered before "确认转让" submits.
        transfer.findViewById(R.id.checkBox1).performClick();
        ((TextView) transfer.findViewById(R.id.transfer_pay_pwd_input)).setText("123456");
        find(transfer, "确认转让").performClick();
        // The activity finishes only after a successful answer, so waiting on isFinishing also
        // waits for the network call.
        Host.waitFor(transfer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(transfer).getResultCode());

        // the receipt shows the stand-in's figures
        TransferSucceedActivity receipt = Host.start(TransferSucceedActivity.class, Host.started(transfer));
        // Every figure on the receipt must match what the transfer screen showed, and the discount
        // scale the server returns is 15%.
        assertEquals("季享90天", text(receipt, R.id.value_product_name));
        assertEquals("20,000.00", text(receipt, R.id.value_transfer_amount));
        assertEquals("15%", text(receipt, R.id.value_discount_scale));
        assertEquals("120.00", text(receipt, R.id.value_tansfer_fee));
        assertEquals("20,146.71", text(receipt, R.id.value_es_income));
        // Only the shape of the transfer number is checked, because its digits come from the
        // server.
        assertTrue(text(receipt, R.id.value_transfer_no).matches("ZR\\d+"));

        // the zone reloads on the result: only 3002 (3,000.00) is left to transfer
        shadowOf(zone).receiveResult(asked.intent, Activity.RESULT_OK, null);
        // After the result, the "可转让" tab reloads: 3001 is fully in transfer, so one row is left,
        // and its amount reads 3,000.00.
        Host.waitFor(() -> rows(zone) == 1 && "3,000.00".equals(text(zone, R.id.amount)));

        find(receipt, "完成").performClick();
        // "完成" starts a fresh zone, which again opens on "可转让" with the single row left.
        MyTransferZoneActivity mine = Host.start(MyTransferZoneActivity.class, Host.started(receipt));
        Host.waitFor(() -> rows(mine) == 1);
        find(mine, "转让中").performClick();
        // Two rows and 22,000.00 under "转让中": the 20,000.00 just applied plus the transfer already
        // in progress.
        Host.waitFor(() -> rows(mine) == 2 && "22,000.00".equals(text(mine, R.id.amount)));
    }

    /** 3002 is 25 days old: the base fee; over what is transferable is refused and cleared. */
    @Test
    public void feeUnderAMonthAndAmountOverTransferableRefused() {
        // Opening TransferActivity directly with the holding id skips the zone, and "稳盈180天"
        // appearing shows that the holding has loaded.
        TransferActivity transfer = Host.start(TransferActivity.class, new Intent().putExtra(ApiPaths.TRANSFER_ID_PARAM, "3002"));
        Host.waitFor(() -> find(transfer, "稳盈180天") != null);
        TextView amount = transfer.findViewById(R.id.transfer_amount_input);
        amount.setText("1000");
        // A holding under a month old pays the base fee: 5.00 on 1,000 is 0.5%.
        assertEquals("5.00", text(transfer, R.id.transfer_fee_value));
        assertEquals("998.37", text(transfer, R.id.transfer_estimated_income_value));

        // 3,500 is over the 3,000 that can be transferred, so the screen shows a toast and empties
        // the field instead of keeping the number.
        amount.setText("3500");
        assertEquals("您输入的金额已超过可转让的金额", ShadowToast.getTextOfLatestToast());
        assertEquals("", amount.getText().toString());

        // an amount with cents under what is transferable stays
        amount.setText("2999.99");
        // The field reformats what is typed: 2999.99 is kept and shown as 2,999.99.
        assertEquals("2,999.99", amount.getText().toString());
    }

    /** A minimum discount of 10 of 30: the bar starts half way between them, and its labels and value keep to them. */
    @Test
    public void minimumDiscountBoundsTheBar() {
        // Reseed swaps the first text for the second in the seeded data, raising the minimum
        // discount from 0 to 10. The member logs in again so that the session picks up the change.
        Host.reseed("\"minIncomeDiscount\": \"0\"", "\"minIncomeDiscount\": \"10\"");
        Host.login("13800000003");
        TransferActivity transfer = Host.start(TransferActivity.class, new Intent().putExtra(ApiPaths.TRANSFER_ID_PARAM, "3002"));
        Host.waitFor(() -> find(transfer, "稳盈180天") != null);
        SeekBar bar = transfer.findViewById(R.id.sb_discont_scale);
        // The bar's progress is the discount itself, and 20 lies half way between the minimum of
        // 10 and the top of 30.
        assertEquals(20, bar.getProgress());
        assertEquals("[10%, 16%, 22%, 30%]", Arrays.asList(text(transfer, R.id.discount_scale_index_0), text(transfer, R.id.discount_scale_index_1),
                text(transfer, R.id.discount_scale_index_2), text(transfer, R.id.discount_scale_index_3)).toString());
        // Setting progress under the minimum is pulled back up to 10, and the shown value follows
        // it.
        bar.setProgress(5);
        assertEquals(10, bar.getProgress());
        assertEquals("10%", text(transfer, R.id.transfer_discountScale_value));
    }

    /** The server out of reach: the screen says so, and an amount typed and submitted meets no crash. */
    @Test
    public void unreachableServerIsToldAndInputStillWorks() {
        // Nothing listens on port 1 of the loopback address, so every request fails with a
        // connection error.
        System.setProperty(BackendStandIn.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            TransferActivity transfer = Host.start(TransferActivity.class, new Intent().putExtra(ApiPaths.TRANSFER_ID_PARAM, "3002"));
            // Loading the holding fails and shows the first toast; the count tells that failure
            // apart from the submit failure at the second toast.
            Host.waitFor(() -> ShadowToast.shownToastCount() == 1);
            assertEquals("网络连接异常，请稍后重试", ShadowToast.getTextOfLatestToast());
            ((TextView) transfer.findViewById(R.id.transfer_amount_input)).setText("1000");
            transfer.findViewById(R.id.checkBox1).performClick();
            ((TextView) transfer.findViewById(R.id.transfer_pay_pwd_input)).setText("123456");
            find(transfer, "确认转让").performClick();
            Host.waitFor(() -> ShadowToast.shownToastCount() == 2);
            assertEquals("网络连接异常，请稍后重试", ShadowToast.getTextOfLatestToast());
            // A failed submit must leave the screen open so the member can try again.
            assertFalse(transfer.isFinishing());
        } finally {
            // Restoring the real server in finally keeps later tests online even when an assertion
            // above throws.
            System.setProperty(BackendStandIn.SERVER_PROPERTY, BackendStandIn.baseUrl());
        }
    }

    /** Totals and first pages per tab, load more, and the empty state of the tab shown. */
    @Test
    public void tabsTotalsPagingAndEmptyState() throws Exception {
        // the stand-in takes 10 more transfers of 100 and the rest of both holdings
        for (int i = 0; i < 10; i++) {
            // Ten transfers of 100 make the "转让中" tab longer than one page of 10 rows.
            apply("3001", "100");
        }
        // 19,000 plus the ten hundreds uses up the 20,000 of 3001, and 3,000 uses up 3002, so
        // "可转让" ends empty.
        apply("3001", "19000");
        apply("3002", "3000");

        MyTransferZoneActivity zone = Host.start(MyTransferZoneActivity.class, new Intent());
        // With nothing left to transfer, the empty-state layout appears instead of rows.
        Host.waitFor(() -> zone.findViewById(R.id.no_transfer_rl).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(zone));
        assertTrue(find(zone, "可转让").isSelected());

        find(zone, "转让中").performClick();
        // The first page holds 10 rows. The 25,000.00 total is the 23,000 applied here plus the
        // 2,000 already in progress.
        Host.waitFor(() -> rows(zone) == 10 && "25,000.00".equals(text(zone, R.id.amount)));
        loadMore(zone);
        // 13 rows in all: the one already in progress and the 12 applied.
        Host.waitFor(() -> rows(zone) == 13);

        find(zone, "已转让").performClick();
        Host.waitFor(() -> rows(zone) == 1 && "3,000.00".equals(text(zone, R.id.amount)));
        loadMore(zone);
        // "已转让" holds one row, so load more finds no further page; settling for a while shows that
        // no row is added.
        Host.settle(300);
        assertEquals(1, rows(zone));

        find(zone, "已撤销").performClick();
        // "已撤销" holds a single cancelled transfer of 1,000.00.
        Host.waitFor(() -> rows(zone) == 1 && "1,000.00".equals(text(zone, R.id.amount)));

        find(zone, "可转让").performClick();
        // Going back to "可转让" must show the empty state again rather than rows left from the last
        // tab.
        Host.waitFor(() -> zone.findViewById(R.id.no_transfer_rl).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(zone));
    }

    /** A pull on one tab, then another tab: the pull ends and the new tab shows only its own rows. */
    @Test
    public void switchingTabsDuringAPull() throws Exception {
        MyTransferZoneActivity zone = Host.start(MyTransferZoneActivity.class, new Intent());
        // The default tab shows its two holdings before the pull begins.
        Host.waitFor(() -> rows(zone) == 2);
        ListView list = zone.findViewById(R.id.list_view);
        // BalanceTest.pull starts a pull-to-refresh on the list, and the tab switch follows before
        // its answer arrives.
        BalanceTest.pull(list);
        find(zone, "已转让").performClick();
        // the answers of both tabs wait on the main looper: each is run on its own
        Thread.sleep(500);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        List<Integer> shown = new ArrayList<>();
        // Each task is run alone and the row count is recorded after it, so a brief moment where
        // the old tab's two rows show is caught.
        while (!looper.isIdle()) {
            looper.runOneTask();
            shown.add(rows(zone));
        }
        Host.settle(300);
        // The pulled tab's late answer must never fill the list while "已转让" is selected.
        assertFalse(shown.toString(), shown.contains(2));
        assertEquals(1, rows(zone));
        // A header height of 0 means the pull's header has closed even though its tab was left.
        assertEquals(0, BalanceTest.headerHeight(list));
    }

    /** Offline, a pull of the full list and a load more of a tab end; back online the next load more asks the page again. */
    @Test
    public void failedLoadsEndAndThePageIsAskedAgain() throws Exception {
        // Ten extra transfers make "转让中" 11 rows long: a full page of 10 and one more.
        for (int i = 0; i < 10; i++) {
            apply("3001", "100");
        }
        MyTransferZoneActivity zone = Host.start(MyTransferZoneActivity.class, new Intent());
        Host.waitFor(() -> rows(zone) == 2);
        ListView list = zone.findViewById(R.id.list_view);
        // Cut off from the server, the pull must still end, which the header height of 0 checks
        // below.
        System.setProperty(BackendStandIn.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            BalanceTest.pull(list);
            Host.settle(500);
            assertEquals(0, BalanceTest.headerHeight(list));
            System.setProperty(BackendStandIn.SERVER_PROPERTY, BackendStandIn.baseUrl());
            // Back online just long enough to load the first page of "转让中".
            find(zone, "转让中").performClick();
            Host.waitFor(() -> rows(zone) == 10);
            System.setProperty(BackendStandIn.SERVER_PROPERTY, "http://127.0.0.1:1");
            // This load more fails offline; the page number it asked for must not be counted as
            // loaded.
            loadMore(zone);
            Host.settle(500);
        } finally {
            System.setProperty(BackendStandIn.SERVER_PROPERTY, BackendStandIn.baseUrl());
        }
        // Online again, load more asks for the same second page, which brings the 11th row.
        loadMore(zone);
        Host.waitFor(() -> rows(zone) == 11);
    }

    /**
     * Applies for a transfer straight through the HTTP API, bypassing the screens, to seed the
     * server with transfers. The user id and token come from the logged-in session.
     */
    private static void apply(String holding, String amount) throws Exception {
        HjlcUserInfo u = UserSession.getInstance().getHjlcUser();
        String url = BackendStandIn.baseUrl() + "/transfer/doTransferInfo.json?id=" + holding + "&password=123456&userId=" + u.getId()
                + "&amount=" + amount + "&discountscale=10&token=" + u.getToken();
        // The synchronous OkHttp call runs on the test thread, so the transfer exists before the
        // next line. The body doubles as the failure message.
        String body = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(body, body.contains("\"code\":200"));
    }

    /**
     * Reads the text of a TextView by id; the cast fails if the id names another kind of view.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first shown TextView (or Button) whose text is exactly this, or null. */
    static TextView find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search in child order. An invisible or gone view returns null before its
     * children are searched, so hidden subtrees never match.
     */
    static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The list carries a header and footer, so its adapter is a HeaderViewListAdapter. Counting
     * the wrapped adapter counts data rows only, without the header or footer.
     */
    static int rows(Activity a) {
        ListAdapter adapter = ((ListView) a.findViewById(R.id.list_view)).getAdapter();
        return ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount();
    }

    /** Taps the list's footer ("上拉加载更多"). */
    static void loadMore(Activity a) {
        ListView list = a.findViewById(R.id.list_view);
        ListAdapter adapter = list.getAdapter();
        // The last adapter position is the footer, and getView for a footer position hands back
        // the footer view itself.
        ViewGroup footer = (ViewGroup) adapter.getView(adapter.getCount() - 1, null, list);
        // Asserting the label makes sure the footer is offering to load more before it is clicked.
        assertEquals("上拉加载更多", ((TextView) footer.getChildAt(0)).getText().toString());
        footer.getChildAt(0).performClick();
    }
}
