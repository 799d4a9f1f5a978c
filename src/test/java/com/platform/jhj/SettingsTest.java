/*
 * Robolectric tests for the settings screen and the login-password, pay-password and
 * customer-service screens reached from it, driven by clicks and typed text against
 * BackendStandIn. Most tests log in through logInAndOpen, move from screen to screen with open,
 * fill fields with type and press buttons with click. They then check toasts, whether a screen is
 * finishing, and what BackendStandIn stores for the member, read through stored. Network answers
 * come back later, so steps wait with Host.waitFor or Host.settle before checking. Two tests start
 * ResetPayPwdActivity directly, to check a null engine answer and permission results under other
 * request codes.
 */
package com.platform.jhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.utils.CaptchaManager;
import com.platform.jhj.engine.IRewardEngine;
import com.platform.jhj.featrue.setting.ResetPayPwdActivity;
import com.platform.jhj.featrue.setting.SettingActivity;
import com.platform.jhj.module.login.LoginService;
import com.platform.jhj.module.login.UserSession;
import com.platform.jhj.util.Md5Signer;
import com.platform.stub.backend.BackendStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The settings screen as MyFragment's settings entry opens it, for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The settings activity opened by logInAndOpen; each test that calls it sets it again.
     */
    private SettingActivity settings;

    @Before
    public void setUp() {
        // Called before each test, so every test starts from Host's backend setup.
        Host.backend();
    }

    /** Callbacks that fail the test on a failure. */
    private static class Quiet implements LoginService.LoginCallback, LoginService.SmsCodeCallback {
        public void onSuccess() {
        }

        public void onFailure(String cause) {
            // The cause string becomes the assertion message, so a refused code request or login
            // shows its reason in the failure.
            throw new AssertionError(cause);
        }
    }

    /**
     * Logs in as the login screen does (with the password, or by SMS code), keeps the finance
     * account as MainActivity does, and opens settings as MyFragment's entry does.
     */
    private void logInAndOpen(String mobile, boolean byCode) {
        // The code path sends a login-type SMS code and waits until BackendStandIn has recorded a
        // code for this mobile. It then logs in with that code and waits until the session reports
        // logged in. The order matters: the code read on the login line exists only after the send
        // has been answered.
        if (byCode) {
            LoginService login = new LoginService();
            login.sendSmsCode(LoginService.SMS_TYPE_LOGIN, mobile, new Quiet());
            Host.waitFor(() -> BackendStandIn.sentCode(mobile) != null);
            login.loginByCode(mobile, BackendStandIn.sentCode(mobile), "test", new Quiet());
            Host.waitFor(() -> UserSession.getInstance().isLoggedIn());
        } else {
            // The password path is left entirely to Host.login.
            Host.login(mobile);
        }
        settings = Host.start(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    /** Clicks a view of the screen and starts the activity it opens (once the network has answered). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, int id) {
        // The click may start the next screen only after a network reply. So the method waits
        // until the shadow has a pending started activity, takes it with Host.started, and starts
        // the class named in that intent's component with the same intent, so its extras carry
        // over.
        from.findViewById(id).performClick();
        Host.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = Host.started(from);
        try {
            // The caller's T decides the cast, hence the unchecked warning suppressed on the
            // method. A class name that cannot be loaded fails the test.
            return Host.start((Class<T>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * After the click, Host.settle(100) gives work posted by the click a chance to run before the
     * caller checks.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.settle(100);
    }

    /**
     * Only the latest toast is compared, so an older toast with the same text does not end the
     * wait.
     */
    private static void waitForToast(final String text) {
        Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads a value from BackendStandIn's member record. It uses the top level if the key is
     * there, and otherwise the member's finance object, which must then exist. A missing or
     * JSON-null value gives null; anything else is returned as a string.
     */
    private static String stored(String mobile, String key) {
        JsonObject m = BackendStandIn.member(mobile);
        JsonElement v = m.has(key) ? m.get(key) : m.getAsJsonObject("finance").get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    /**
     * Presses the dialog's confirm button and settles, as click does for screen views.
     */
    private static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.confirm_btn).performClick();
        Host.settle(100);
    }

    @Test
    public void clearCacheVersionAndLogOut() throws Exception {
        // A 2048-byte cache file makes the clear-cache row show 2.00KB (2048 / 1024 = 2.00). Once
        // the clear dialog is confirmed, the file is gone and that text no longer shows.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[2048]);
        out.close();
        logInAndOpen("13800000001", false);
        // The version text is searched across the whole window, not in one row.
        assertTrue(Host.texts(settings.getWindow().getDecorView()).contains("版本 2.8.3.6"));
        assertTrue(Host.texts(settings.findViewById(R.id.item_clear_his)).contains("2.00KB"));
        // No check follows; pressing the update row only has to complete without throwing.
        click(settings, R.id.check_update_rl);

        click(settings, R.id.item_clear_his);
        Dialog clear = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(clear.getWindow().getDecorView()).contains("你确定需要清除缓存吗?"));
        confirm(clear);
        assertFalse(cached.exists());
        assertFalse(Host.texts(settings.findViewById(R.id.item_clear_his)).contains("2.00KB"));

        // After confirming logout, the screen finishes with RESULT_OK and the session is reset:
        // not logged in, and the finance user's id is -1.
        click(settings, R.id.logout_btn);
        confirm(ShadowDialog.getLatestDialog());
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals(-1L, UserSession.getInstance().getHjlcUser().getId());
    }

    @Test
    public void setLoginPassword() {
        // Logging in by SMS code gives a member whose set-password row is visible, so the set
        // path, not the modify path, is taken.
        logInAndOpen("13900000007", true);
        Activity rows = open(settings, R.id.modify_login_pwd_rl);
        assertEquals(View.VISIBLE, rows.findViewById(R.id.set_pwd_rl).getVisibility());
        Activity set = open(rows, R.id.set_pwd_rl);
        // The verify button must be pressed first, so that BackendStandIn holds a code to type
        // into code_input.
        click(set, R.id.verify_code_btn);
        Host.waitFor(() -> BackendStandIn.sentCode("13900000007") != null);
        type(set, R.id.new_pwd_input, "first123");
        type(set, R.id.new_pwd_confirm_input, "first123");
        type(set, R.id.code_input, BackendStandIn.sentCode("13900000007"));
        click(set, R.id.confirm_btn);
        Host.waitFor(() -> set.isFinishing());
        assertEquals("设置成功!", ShadowToast.getTextOfLatestToast());
        // The backend stores the MD5 hex of the new password, not its text.
        assertEquals(Md5Signer.md5Hex("first123"), stored("13900000007", "password"));
        assertEquals("true", UserSession.getInstance().getUser().getExistPassord());

        // Hands the rows screen the RESULT_OK from the set-password screen it started for a
        // result; the set row then hides.
        shadowOf(rows).receiveResult(shadowOf(rows).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, rows.findViewById(R.id.set_pwd_rl).getVisibility());
    }

    @Test
    public void modifyLoginPassword() {
        logInAndOpen("13800000001", false);
        Activity modify = open(open(settings, R.id.modify_login_pwd_rl), R.id.modify_pwd_rl);
        // The captcha is taken from CaptchaManager, so only the old password is wrong. The error
        // toast appears and the stored password keeps its seeded value.
        type(modify, R.id.or_pwd_input, "wrong123");
        type(modify, R.id.new_pwd_input, "second456");
        type(modify, R.id.new_pwd_confirm_input, "second456");
        type(modify, R.id.code_input, CaptchaManager.getInstance().getCode());
        click(modify, R.id.confirm_btn);
        waitForToast("原密码错误");
        assertEquals("abc12345", stored("13800000001", "password"));

        type(modify, R.id.or_pwd_input, "abc12345");
        click(modify, R.id.confirm_btn);
        Host.waitFor(() -> modify.isFinishing());
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(Md5Signer.md5Hex("second456"), stored("13800000001", "password"));
        // the new password is not kept on the device
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("jhj_info_vp", 0).getAll().containsValue("second456"));
    }

    @Test
    public void setPayPassword() {
        logInAndOpen("13800000004", false);
        Activity pay = open(settings, R.id.pay_pwd_rl);
        Activity set = open(pay, R.id.set_pwd_rl);
        // A five-digit pay password is refused on the screen with a length toast, and no dialog
        // appears.
        type(set, R.id.new_pwd_input, "24681");
        type(set, R.id.new_pwd_confirm_input, "24681");
        click(set, R.id.confirm_btn);
        assertEquals("支付密码为六位", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        type(set, R.id.new_pwd_input, "246810");
        type(set, R.id.new_pwd_confirm_input, "246810");
        click(set, R.id.confirm_btn);
        Host.waitFor(() -> set.isFinishing());
        // On success the set screen finishes with result code 100, not RESULT_OK; the pay and
        // settings screens react to that code below.
        assertEquals(100, shadowOf(set).getResultCode());
        assertEquals(Md5Signer.md5Hex("246810"), stored("13800000004", "payPassword"));

        // result 100 closes the chain back to the "My" tab
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent, 100, null);
        assertTrue(pay.isFinishing());
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, 100, null);
        assertTrue(settings.isFinishing());

        // set once: a second time is refused
        Activity again = open(open(Host.start(SettingActivity.class, new Intent(settings, SettingActivity.class)), R.id.pay_pwd_rl), R.id.set_pwd_rl);
        type(again, R.id.new_pwd_input, "135790");
        type(again, R.id.new_pwd_confirm_input, "135790");
        click(again, R.id.confirm_btn);
        waitForToast("您已经设置过交易密码!");
        // The refused second attempt leaves the MD5 of the first pay password stored.
        assertEquals(Md5Signer.md5Hex("246810"), stored("13800000004", "payPassword"));
    }

    @Test
    public void modifyPayPassword() {
        logInAndOpen("13800000003", false);
        Activity modify = open(open(settings, R.id.pay_pwd_rl), R.id.modify_pwd_rl);
        // As with the login password, a wrong old pay password toasts an error and keeps the
        // seeded value; the second attempt changes only that field.
        type(modify, R.id.pwd_input, "654321");
        type(modify, R.id.new_pwd_input, "112233");
        type(modify, R.id.new_pwd_confirm_input, "112233");
        type(modify, R.id.code_input, CaptchaManager.getInstance().getCode());
        click(modify, R.id.confirm_btn);
        waitForToast("原交易密码错误");
        assertEquals("123456", stored("13800000003", "payPassword"));

        type(modify, R.id.pwd_input, "123456");
        click(modify, R.id.confirm_btn);
        Host.waitFor(() -> modify.isFinishing());
        assertEquals(Md5Signer.md5Hex("112233"), stored("13800000003", "payPassword"));
    }

    @Test
    public void forgotPayPassword() {
        logInAndOpen("13800000003", false);
        // The identity check compares the typed name, ID number and mobile with the account. A
        // mismatch toasts and starts nothing, and correcting only the name lets confirm open the
        // reset screen.
        Activity forget = open(open(settings, R.id.pay_pwd_rl), R.id.find_back_pwd_rl);
        type(forget, R.id.name_input, "王敏");
        type(forget, R.id.pwd_input, "310101199203153321");
        type(forget, R.id.mobile_input, "13800000003");
        click(forget, R.id.confirm_btn);
        waitForToast("身份信息与账户不一致");
        assertNull(shadowOf(forget).getNextStartedActivity());

        type(forget, R.id.name_input, "李娜");
        Activity reset = open(forget, R.id.confirm_btn);
        // msg_btn requests the SMS code that msg_input must then carry; the wait ensures
        // BackendStandIn has it before it is read.
        click(reset, R.id.msg_btn);
        Host.waitFor(() -> BackendStandIn.sentCode("13800000003") != null);
        type(reset, R.id.msg_input, BackendStandIn.sentCode("13800000003"));
        type(reset, R.id.pwd_input, "778899");
        type(reset, R.id.pwd_confirm_input, "778899");
        click(reset, R.id.confirm_btn);
        Host.waitFor(() -> reset.isFinishing());
        assertEquals("重设成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(Md5Signer.md5Hex("778899"), stored("13800000003", "payPassword"));
    }

    @Test
    public void resetAnsweredWithNothingKeepsTheScreen() {
        Host.login("13800000003");
        // Replaces the IRewardEngine in ServiceLocator's private engines map with a proxy whose
        // every method returns null. The reset request therefore gets no answer object. The
        // finally block removes the entry even if an assertion fails.
        Map<Class<?>, Object> engines = ReflectionHelpers.getField(ServiceLocator.getInstance(), "engines");
        engines.put(IRewardEngine.class, Proxy.newProxyInstance(IRewardEngine.class.getClassLoader(),
                new Class<?>[]{IRewardEngine.class}, (proxy, method, args) -> null));
        try {
            Activity reset = Host.start(ResetPayPwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), ResetPayPwdActivity.class));
            type(reset, R.id.msg_input, "123456");
            type(reset, R.id.pwd_input, "778899");
            type(reset, R.id.pwd_confirm_input, "778899");
            click(reset, R.id.confirm_btn);
            // With a null answer the reset screen must stay open, not finish.
            Host.settle(500);
            assertFalse(reset.isFinishing());
        } finally {
            engines.remove(IRewardEngine.class);
        }
    }

    @Test
    public void callCustomerService() {
        logInAndOpen("13800000003", false);
        Activity modify = open(open(settings, R.id.modify_login_pwd_rl), R.id.modify_pwd_rl);
        ArrayList<View> found = new ArrayList<>();
        // The customer-service view is found in the head view by its text, not by id. get(0) fails
        // the test if nothing matches.
        modify.findViewById(R.id.head_view).findViewsWithText(found, "客服", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // the system asks; the user allows
        String[] asked = shadowOf(modify).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CALL_PHONE, asked[0]);
        shadowOf(modify).grantPermissions(asked);
        // The permission result is delivered by hand with request code 2 and a grant. That leads
        // to a dial intent for the number in fragment_my_custom_service_mobile.
        modify.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = Host.started(modify);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + modify.getString(R.string.fragment_my_custom_service_mobile), dial.getDataString());
    }

    @Test
    public void resultsOfOtherRequestsAreLeftAlone() {
        Host.login("13800000003");
        Activity reset = Host.start(ResetPayPwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), ResetPayPwdActivity.class));
        // Codes 0, 1 and 3 surround 2, the code the call-permission path answers; none of them may
        // start an activity, even with a grant.
        for (int code : new int[]{0, 1, 3}) {
            reset.onRequestPermissionsResult(code, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
