/*
 * Robolectric tests for WebActivity's JavaScript bridge and the screens it hands off to: the share
 * sheet, WeChat share and pay answers, face and ID-card capture, and a page's invite dialog. They
 * also cover FaceLivenessActivity and the invite-friends screen. Most tests open a page through
 * openWeb, fetch the bridge object registered as injs, and call its methods by reflection with
 * string arguments. They then check the clipboard, toasts, started intents or the javascript: URL
 * loaded back into the web view. WXAPIFactory.answerForTest sets whether WeChat is present and
 * which response code it returns, and tearDown puts it back to absent with a user-cancel code.
 */
package com.platform.jhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.platform.jhj.activity.NewInviteFriendsDetailActivity;
import com.platform.jhj.activity.WebActivity;
import com.platform.jhj.activity.login.Navigator;
import com.platform.jhj.module.face.FaceLivenessActivity;
import com.platform.jhj.module.login.LoginContentActivity;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.util.WebUtil;
import com.platform.jhj.wxapi.WXEntryActivity;
import com.platform.jhj.wxapi.WXPayEntryActivity;
import com.platform.stub.backend.BackendStandIn;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Base64;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Share, WeChat pay, face liveness and invite friends. */
@RunWith(RobolectricTestRunner.class)
public class ShareAndPayTest {
    /**
     * Share JSON as a page passes it. The link ends with an empty recommendCode, which copy link
     * fills with the member's code: logged in as 13800000001, the copied link ends
     * recommendCode=13800000001.
     */
    private static final String SHARE = "{\"title\":\"新人礼包\",\"desc\":\"注册就送\",\"platform\":[1,5],"
            + "\"shareUrl\":\"https://apps.portal.example/app/register.html?recommendCode=\"}";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.backend();
    }

    @After
    public void tearDown() {
        WXAPIFactory.answerForTest(false, BaseResp.ErrCode.ERR_USER_CANCEL);
        // Destroys the activities the test started, so no test sees another's screens.
        Host.destroyStarted();
    }

    @Test
    public void copyLinkPutsTheMembersLinkOnTheClipboard() throws Exception {
        Host.login("13800000001");
        WebActivity web = openWeb();
        call(injs(web), "share", SHARE);
        Host.settle(50);
        tapShareButton(web);
        // Position 1 of the share grid is the copy-link item.
        pick(1);
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://apps.portal.example/app/register.html?recommendCode=13800000001",
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制链接成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatShareCancelledInWechatToastsCancel() throws Exception {
        WebActivity web = openWeb();
        call(injs(web), "share", SHARE);
        Host.settle(50);
        tapShareButton(web);
        // WeChat missing (the stand-in's default): the share fails, with no success toast
        pick(0);
        Host.settle(50);
        assertNull(shadowOf(app).getNextStartedActivity());
        // WeChat there, and the user backs out of it
        WXAPIFactory.answerForTest(true, BaseResp.ErrCode.ERR_USER_CANCEL);
        pick(0);
        // With WeChat present, the share starts WXEntryActivity. Starting it with that intent
        // delivers the cancel code, which toasts the cancel text.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Host.start(WXEntryActivity.class, answer);
        Host.settle(50);
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatPayEndsInThePageCallbackUnpaid() throws Exception {
        WebActivity web = openWeb();
        Object injs = injs(web);
        String order = "{\"appid\":\"wx0000000000000000\",\"partnerid\":\"1900000109\",\"prepayid\":\"wx201410272009395522657a690389285100\","
                + "\"noncestr\":\"5K8264ILTKCH16CQ2502SI8ZNMTM67VS\",\"timestamp\":\"1412000000\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}";
        // no WeChat (the stand-in's default): the page is told to install it, and nothing is sent
        call(injs, "jhjWechatPay", order);
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(web).getNextStartedActivity());

        // ERR_COMM makes WXPayEntryActivity finish and call the page's sudiyiclientPayBack with
        // code -1 and the failure message.
        WXAPIFactory.answerForTest(true, BaseResp.ErrCode.ERR_COMM);
        call(injs, "jhjWechatPay", order);
        Intent answer = Host.started(web);
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXPayEntryActivity pay = Host.start(WXPayEntryActivity.class, answer);
        assertTrue(pay.isFinishing());
        String call = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("javascript:sudiyiclientPayBack('{\"code\":-1,\"msg\":\"支付失败\"}')", call);
    }

    @Test
    public void faceAndIdCardCaptureAreRefusedByTheLicence() throws Exception {
        WebActivity web = openWeb();
        Object injs = injs(web);
        // Each capture call would start a screen only after a granted licence check. Settling lets
        // posted work run before the check that none started.
        call(injs, "takeFaceCamera");
        call(injs, "takeFrontIDCardCamera");
        call(injs, "takeBackIDCardCamera");
        Host.settle(500);
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    /** Each ID-card button scans its own side (1 the back, as the web bridge asks); the image reaches the page whole. */
    @Test
    public void idCardButtonsScanTheirSideAndTheImageReachesThePage() {
        FaceLivenessActivity face = Host.start(FaceLivenessActivity.class, new Intent());
        // the licence stand-in refuses; a granted licence calls onCheckSuccess, as here
        face.findViewById(R.id.btn_id_back).performClick();
        // onCheckSuccess is called by hand with 2. The side extra comes from the button pressed
        // before it: back gives 1, front gives 0.
        face.onCheckSuccess(2);
        assertEquals(1, Host.started(face).getIntExtra("side", -1));
        face.findViewById(R.id.btn_id_front).performClick();
        face.onCheckSuccess(2);
        assertEquals(0, Host.started(face).getIntExtra("side", -1));

        // Request 102 carries an ID-card image and 101 a face image. Both reach the page through
        // onimg as a PNG data URL with the bytes Base64-encoded; for example, 100 bytes encode to
        // 136 characters (ceil(100 / 3) * 4).
        shadowOf(face).callOnActivityResult(102, Activity.RESULT_OK, new Intent().putExtra("side", 0).putExtra("idcardImg", new byte[100]));
        String call = shadowOf((WebView) face.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("javascript:onimg('data:image/png;base64," + Base64.getEncoder().encodeToString(new byte[100]) + "')", call);
        shadowOf(face).callOnActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("img", new byte[60]));
        call = shadowOf((WebView) face.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("javascript:onimg('data:image/png;base64," + Base64.getEncoder().encodeToString(new byte[60]) + "')", call);
    }

    @Test
    public void webPageGetsTheWholeIdCardImage() {
        WebActivity web = openWeb();
        // In WebActivity, an ID-card result with side 1 goes to the page's jhjcardbackjs rather
        // than onimg.
        shadowOf(web).callOnActivityResult(102, Activity.RESULT_OK, new Intent().putExtra("side", 1).putExtra("idcardImg", new byte[100]));
        String call = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("javascript:jhjcardbackjs('data:image/png;base64," + Base64.getEncoder().encodeToString(new byte[100]) + "')", call);
    }

    /** A page's invite dialog, with no invite screen that loaded the text: QQ gets the stand-in's invite text and the link. */
    @Test
    public void pageInviteDialogSharesTheInviteText() throws Exception {
        Host.login("13800000001");
        WebActivity web = openWeb();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registers a package with that name so the dialog's third item finds its target app
        // installed and starts a share intent.
        shadowOf(app.getPackageManager()).installPackage(qq);
        // The bridge takes the member id as a string, as every bridge method here takes strings.
        call(injs(web), "showParterDIalog", "10001");
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pick(2);
        String text = shadowOf(app).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("我在这里理财、买保险，注册即送新人礼包，快来一起吧！ http"));
    }

    @Test
    public void inviteFriendsLoadsTheMembersRulePage() {
        Activity from = Host.start(Activity.class, new Intent());
        // When logged out, startInviteFriends leads to LoginContentActivity. After login it starts
        // the invite screen, whose web view loads the user's reward-rule URL carrying
        // memberId=10001.
        Navigator.startInviteFriends(from);
        assertEquals(LoginContentActivity.class.getName(), Host.started(from).getComponent().getClassName());

        Host.login("13800000001");
        Navigator.startInviteFriends(from);
        NewInviteFriendsDetailActivity invite = Host.start(NewInviteFriendsDetailActivity.class, Host.started(from));
        final WebView view = invite.findViewById(R.id.vw_webview);
        Host.waitFor(() -> shadowOf(view).getLastLoadedUrl() != null);
        String url = shadowOf(view).getLastLoadedUrl();
        assertEquals(UserSession.getInstance().getUser().getRewardRuleUrl(), url);
        assertTrue(url, url.startsWith(BackendStandIn.baseUrl()) && url.contains("memberId=10001"));
        assertTrue(Host.texts(invite.getWindow().getDecorView()).contains("活动规则"));
    }

    private WebActivity openWeb() {
        // The page opens as a new-task start from the application, so its intent is read from the
        // application's shadow, not from an activity.
        WebUtil.openWebActivityInNewTask(app, BackendStandIn.baseUrl() + "/web/gift.html", "1");
        return Host.start(WebActivity.class, shadowOf(app).getNextStartedActivity());
    }

    private static Object injs(WebActivity web) {
        // Returns the object the web view registered under the name injs, the name pages call it
        // by.
        return shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("injs");
    }

    /** Calls a bridge method as the page does: by name, with string arguments. */
    private static void call(Object bridge, String name, String... args) throws Exception {
        // Every parameter type is String, so getMethod finds only an overload taking exactly
        // args.length strings. A name with no such overload throws NoSuchMethodException.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        bridge.getClass().getMethod(name, types).invoke(bridge, (Object[]) args);
    }

    private static void tapShareButton(WebActivity web) {
        // Clicks every touchable TextView in the head view whose text equals the share label, then
        // requires that the latest dialog, the share sheet, is showing.
        for (View v : web.findViewById(R.id.head_view).getTouchables()) {
            if (v instanceof android.widget.TextView && "分享".contentEquals(((android.widget.TextView) v).getText())) {
                v.performClick();
            }
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the share sheet's item at that position. */
    private static void pick(int position) {
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.share_item_view);
        // performItemClick needs an item view, so one is built from the grid's adapter with no
        // view to reuse.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
    }
}
