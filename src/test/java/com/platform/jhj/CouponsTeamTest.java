/*
 * Drives the coupon list and team detail screens against the backend that Host.backend() sets up
 * before each test, with each test logging in as the account whose data it needs. Tabs are
 * switched through the TabLayout, and each tab's fragment page and RecyclerView are found through
 * the fragment manager. Rows are then read as texts and as the resource ids of their stamp images.
 * The helpers all assume that each list adapter ends in one load-more footer row that is a plain
 * TextView. The QR test writes an image with QrCodeUtil and decodes it back with ZXing, under
 * native graphics so the bitmap holds real pixels.
 */
package com.platform.jhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhi.api.links.UrlBuilder;
import com.platform.jhj.activity.MyCouponsActivity;
import com.platform.jhj.activity.MyInvitationDetailsActivity;
import com.platform.jhj.activity.WebActivity;
import com.platform.jhj.util.QrCodeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Coupons by status, team details and the QR code file. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTeamTest {

    /**
     * Only the backend is prepared here; login is left to each test because the tests read
     * different accounts.
     */
    @Before
    public void setUp() {
        Host.backend();
    }

    @Test
    public void couponTabsListEachStatusAndPageOnLoadMore() {
        // This account's seed has coupons in each of the three statuses, so the tabs can be
        // checked in turn.
        Host.login("13800000001");
        MyCouponsActivity activity = Host.start(MyCouponsActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCouponsActivity.class));
        // Loading is asynchronous, so the test polls until the first tab's adapter holds two
        // items, not counting the footer.
        Host.waitFor(() -> count(activity, 0) == 2);
        List<View> fresh = rows(activity, 0);
        // Each title holds the amount and the name on two lines, so the newline is part of the
        // expected text.
        assertEquals("[100.00元\n车险抵扣券, 50.00元\n新人理财券]", texts(fresh, R.id.title).toString());
        assertTrue(Host.texts(fresh.get(1)).toString(), Host.texts(fresh.get(1)).contains("体验期90天"));
        // A row's first three texts, in view order, are the threshold, the title and the usage
        // scope.
        assertEquals("[满2,000.00元投资额, 100.00元\n车险抵扣券, 使用范围：车险满2000元可用]", Host.texts(fresh.get(0)).subList(0, 3).toString());
        // A coupon that is still valid has no stamp: the ImageView's drawable is null, not a
        // transparent image.
        assertNull(((ImageView) fresh.get(0).findViewById(R.id.coupon_state)).getDrawable());

        tab(activity, 1);
        Host.waitFor(() -> count(activity, 1) == 1);
        assertEquals("[20.00元\n加息券]", texts(rows(activity, 1), R.id.title).toString());
        // The stamp is identified by the resource id its drawable was created from, which mark
        // reads through the shadow.
        assertEquals(R.drawable.ic_coupon_used, mark(rows(activity, 1).get(0), R.id.coupon_state));

        // 11 expired: ten on the first page, the eleventh once the list is scrolled to its end
        tab(activity, 2);
        Host.waitFor(() -> count(activity, 2) == 10);
        // After half a second the count is still 10, which shows the second page is only asked for
        // on scrolling, not by itself.
        Host.settle(500);
        assertEquals(10, count(activity, 2));
        // A scroll far past the content reaches the footer, and reaching the footer asks for the
        // next page.
        list(activity, 2).scrollBy(0, 100000);
        Host.waitFor(() -> count(activity, 2) == 11);
        // A second scroll to the end asks for a third page, which does not exist, so the eleventh
        // item must stay last.
        list(activity, 2).scrollBy(0, 100000);
        Host.settle(500);
        // rows returns only laid-out children, so after the scroll the last entry is the last item
        // in the list.
        List<String> last = texts(rows(activity, 2), R.id.title);
        assertEquals("5.00元\n月度红包1", last.get(last.size() - 1));
        assertEquals(R.drawable.ic_coupon_expire, mark(rows(activity, 2).get(0), R.id.coupon_state));

        // the rules icon opens the voucher rules page
        View toolbar = activity.findViewById(R.id.head_view);
        // Clicks every clickable ImageView in the toolbar except ImageButtons, so the support
        // Toolbar's navigation button, which is an ImageButton, is not pressed.
        for (View v : toolbar.getTouchables()) {
            if (v instanceof ImageView && v.hasOnClickListeners() && !(v instanceof android.widget.ImageButton)) {
                v.performClick();
            }
        }
        Intent web = Host.started(activity);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The web page is opened with the URL passed as an extra under ApiPaths.URL_PARAM, and it
        // must equal the builder's voucher rule URL.
        assertEquals(UrlBuilder.getVoucherRuleUrl(), web.getStringExtra(ApiPaths.URL_PARAM));
    }

    /** A row that showed an expired coupon, bound again to a valid one, loses the stamp. */
    @Test
    public void aRowBoundAgainToAValidCouponShowsNoStamp() {
        Host.login("13800000001");
        MyCouponsActivity activity = Host.start(MyCouponsActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCouponsActivity.class));
        Host.waitFor(() -> count(activity, 0) == 2);
        tab(activity, 2);
        Host.waitFor(() -> count(activity, 2) == 10);
        View expired = rows(activity, 2).get(0);
        assertEquals(R.drawable.ic_coupon_expire, mark(expired, R.id.coupon_state));
        // The holder of the expired row is bound again through the valid tab's adapter at position
        // 0, the same path a recycled holder takes. The stamp therefore has to be cleared by the
        // bind itself.
        list(activity, 0).getAdapter().onBindViewHolder(list(activity, 2).getChildViewHolder(expired), 0);
        assertEquals("100.00元\n车险抵扣券", ((TextView) expired.findViewById(R.id.title)).getText().toString());
        assertNull(((ImageView) expired.findViewById(R.id.coupon_state)).getDrawable());
    }

    @Test
    public void aStatusWithoutCouponsShowsTheEmptyView() {
        // This account has no coupons, so the first status answers with an empty list.
        Host.login("13800000004");
        MyCouponsActivity activity = Host.start(MyCouponsActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCouponsActivity.class));
        // The empty view is looked up once before waiting, because the page's view exists before
        // its data arrives.
        View empty = page(activity, 0).findViewById(R.id.error_log);
        Host.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(Host.texts(empty).contains("暂无券"));
        // A count of 0 means the adapter holds only its footer.
        assertEquals(0, count(activity, 0));
    }

    @Test
    public void teamDetailsShowCountsAndBothLists() {
        Host.login("13800000002");
        MyInvitationDetailsActivity activity = Host.start(MyInvitationDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyInvitationDetailsActivity.class));
        TextView total = activity.findViewById(R.id.team_count_view);
        TextView fresh = activity.findViewById(R.id.new_add_count);
        // The counts are filled in asynchronously, so the test waits for the digit before it
        // compares the exact texts.
        Host.waitFor(() -> total.getText().toString().contains("5"));
        assertEquals("已推荐 5 人", total.getText().toString());
        assertEquals("昨日新增 2 人", fresh.getText().toString());

        Host.waitFor(() -> count(activity, 0) == 3);
        List<View> direct = rows(activity, 0);
        assertEquals("[杨帆, 刘洋, 陈晨]", texts(direct, R.id.name).toString());
        assertEquals("139****0006", texts(direct, R.id.mobile_tv).get(1));
        // Each flag is shown as the yes or no drawable, so the bind-card and invite states are
        // compared by resource id.
        assertEquals(R.drawable.yes, mark(direct.get(1), R.id.bind_card));
        assertEquals(R.drawable.no, mark(direct.get(1), R.id.invite));

        tab(activity, 1);
        Host.waitFor(() -> count(activity, 1) == 2);
        assertEquals("[周杰, 黄静]", texts(rows(activity, 1), R.id.name).toString());
    }

    /** 23 direct members: the list pages on to its third page as it is scrolled to its end */
    @Test
    public void teamListPagesToItsEnd() {
        // Builds twenty member records with uids 20010 to 20029, each with inviter 10002, as JSON
        // text in the seed's format.
        StringBuilder more = new StringBuilder();
        for (int i = 10; i < 30; i++) {
            more.append("{\"uid\": 200").append(i).append(", \"mobile\": \"137000000").append(i).append("\", \"userType\": \"1\", \"name\": \"成员")
                    .append(i).append("\", \"inviter\": 10002, \"registered\": \"@-300d 10:00:00\", \"finance\": null},\n");
        }
        // The lookahead pattern matches the empty position just before the record with uid 10008,
        // so the new records are inserted into the seed without removing anything. With the three
        // existing direct members this makes 23.
        Host.reseed("(?=\\{\"uid\": 10008)", more.toString());
        Host.login("13800000002");
        MyInvitationDetailsActivity activity = Host.start(MyInvitationDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyInvitationDetailsActivity.class));
        // The scroll sits inside the polled condition, so each poll scrolls to the end again and
        // asks for the next page until all 23 members are loaded.
        Host.waitFor(() -> {
            list(activity, 0).scrollBy(0, 100000);
            return count(activity, 0) == 23;
        });
    }

    /**
     * Native graphics mode makes the bitmaps hold real pixel data, which both the QR writer and
     * the decoder need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCodeFileDecodesBackToTheUrl() throws Exception {
        String url = "https://apps.portal.example/app2/html/register.html?inviter=10002";
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.jpg");
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        // The URL is encoded into a 400 by 400 image with a solid red 40 by 40 logo, and the
        // result is written to the cache file.
        QrCodeUtil.createQrCode(url, 400, 400, logo, file.getPath());
        assertTrue(file.length() > 0);

        byte[] written = java.nio.file.Files.readAllBytes(file.toPath());
        Bitmap image = BitmapFactory.decodeByteArray(written, 0, written.length);
        assertNotNull(image);
        // getPixels fills the array in row-major ARGB order, which is the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        // Decoding must still give back the exact URL with the logo drawn into the image.
        assertEquals(url, new QRCodeReader().decode(binary).getText());
    }

    // ---- helpers ----

    private static void tab(AppCompatActivity activity, int index) {
        // The tab's view is clicked the way a user taps it, then the loop is settled so the pager
        // can switch pages.
        TabLayout tabs = activity.findViewById(R.id.tab);
        ((View) tabs.getTabAt(index).view).performClick();
        Host.settle(100);
    }

    /** The view of the pager's fragment at this position (fragments are added in tab order). */
    private static View page(AppCompatActivity activity, int position) {
        // Only fragments with both a view and arguments are kept, so other fragments the manager
        // holds do not shift the tab positions.
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getArguments() != null) {
                pages.add(f);
            }
        }
        return pages.get(position).getView();
    }

    private static RecyclerView list(AppCompatActivity activity, int position) {
        return page(activity, position).findViewById(R.id.recyclerView);
    }

    /** The number of items in a page's list, the load-more footer left out. */
    private static int count(AppCompatActivity activity, int position) {
        // Subtracts the footer. This holds only while the adapter always ends in exactly one
        // footer item.
        return list(activity, position).getAdapter().getItemCount() - 1;
    }

    /** The shown item rows of a page's list, the load-more footer (a plain TextView) left out. */
    private static List<View> rows(AppCompatActivity activity, int position) {
        RecyclerView list = list(activity, position);
        List<View> out = new ArrayList<>();
        // Walks the attached children only, so items scrolled out of view or not yet laid out are
        // not included.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!(list.getChildAt(i) instanceof TextView)) {
                out.add(list.getChildAt(i));
            }
        }
        return out;
    }

    private static List<String> texts(List<View> rows, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows) {
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static int mark(View row, int id) {
        // The row must show a drawable here; a row with no stamp has a null drawable, which this
        // call cannot read.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
