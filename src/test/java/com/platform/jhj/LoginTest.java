/*
 * Drives the login module's screens under Robolectric, starting each test from the main screen's
 * My tab while logged out and following the intents it starts to the login screen. From there the
 * tests run password login, code login, registration and password reset against BackendStandIn.
 * setUp registers the Events subscriber before the login screen opens, so each LoginEvent posted
 * during a test is recorded. The small helpers type into a field by id, click and then settle. A
 * login counts as successful when the screen finishes with RESULT_OK and UserSession holds the
 * expected mobile.
 */
package com.platform.jhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.platform.jhj.activity.MainActivity;
import com.platform.jhj.base.utils.CaptchaManager;
import com.platform.jhj.module.login.LoginContentActivity;
import com.platform.jhj.module.login.LoginEvent;
import com.platform.jhj.module.login.R;
import com.platform.jhj.module.login.UserSession;
import com.platform.stub.backend.BackendStandIn;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The login screen as the main screen's "My" tab opens it (Navigator.startLoginForResult), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * One instance serves the whole test: it is registered and unregistered on the default
     * EventBus, and its list is checked at the end of a test.
     */
    private final Events events = new Events();
    private LoginContentActivity login;

    /**
     * Subscriber that appends the code of each LoginEvent in arrival order; its handler is public,
     * as EventBus requires of subscriber methods.
     */
    public static class Events {
        /**
         * A refused attempt followed by a successful one must leave exactly one entry, 200, as the
         * tests assert.
         */
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(LoginEvent event) {
            codes.add(event.code);
        }
    }

    @Before
    public void setUp() {
        Host.backend();
        // Registered before the login screen opens, so an event posted while it starts is not
        // missed.
        EventBus.getDefault().register(events);
        login = openFromMyTab();
    }

    /** Logged out, the main screen's "My" tab opens the login screen. */
    private LoginContentActivity openFromMyTab() {
        // The main screen starts with an explicit intent to itself; the tab is then chosen through
        // setSelectedItemId, which runs the bottom bar's selection listener as a tap would.
        MainActivity main = Host.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((BottomNavigationView) main.findViewById(com.platform.jhj.R.id.bottomBar)).setSelectedItemId(com.platform.jhj.R.id.action_my);
        Intent next;
        // Started intents are read one after another until one names LoginContentActivity; that
        // same intent, extras included, then starts the login screen.
        do {
            next = Host.started(main);
        } while (!LoginContentActivity.class.getName().equals(next.getComponent().getClassName()));
        return Host.start(LoginContentActivity.class, next);
    }

    @After
    public void tearDown() {
        Host.destroyStarted();
        // The default EventBus outlives the test instance, so a subscriber left registered would
        // keep recording later tests' events.
        EventBus.getDefault().unregister(events);
    }

    private void type(int id, String text) {
        View v = login.findViewById(id);
        // Some ids are container layouts rather than inputs, and for those the EditText is their
        // inputview child: name_LinearLayout holds the mobile field, while name_input is itself an
        // EditText.
        EditText input = v instanceof EditText ? (EditText) v : (EditText) v.findViewById(R.id.inputview);
        input.setText(text);
    }

    private void click(int id) {
        login.findViewById(id).performClick();
        // Host.settle(100) after each click lets work the click posts run before the test reads
        // the screen.
        Host.settle(100);
    }

    private void passwordLogin(String mobile, String password) {
        type(R.id.name_LinearLayout, mobile);
        type(R.id.pwd_LinearLayout, password);
        click(R.id.login_btn);
    }

    private void waitForToast(final String text) {
        // Only the latest toast is compared, so earlier toasts are not searched.
        Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void assertLoggedIn(String mobile) {
        // Checked in order: the screen finishing, then RESULT_OK for its caller, then a logged-in
        // UserSession with the given mobile.
        Host.waitFor(() -> login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals(mobile, UserSession.getInstance().getUser().getMobile());
    }

    @Test
    public void loginWithPassword() {
        // A wrong password first: the screen must stay open, no session may be set, and no
        // LoginEvent may follow, since the final check expects a single 200.
        passwordLogin("13800000001", "wrong999");
        waitForToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());

        passwordLogin("13800000001", "abc12345");
        assertLoggedIn("13800000001");
        assertEquals(java.util.Collections.singletonList(200), events.codes);
    }

    @Test
    public void loginByCode() {
        // Switches to code login, where the inputs are the EditTexts name_input and pwd_input.
        click(R.id.code_login_tv);
        type(R.id.name_input, "13800000002");
        click(R.id.verify_code_btn);
        waitForToast("验证码将会以短信方式发送到手机");
        // The code BackendStandIn recorded for this mobile, kept to detect the resend later.
        String code = BackendStandIn.sentCode("13800000002");
        TextView send = login.findViewById(R.id.verify_code_btn);
        // While the countdown runs, the send button is not clickable.
        assertFalse(send.isClickable());

        // a wrong code is refused, and uses the sent one up: a new code after the 60 s countdown
        type(R.id.pwd_input, code.equals("000000") ? "111111" : "000000");
        // The code typed just above is picked to differ from the sent one: if 000000 was sent,
        // 111111 is typed, otherwise 000000, so this login must be refused.
        click(R.id.login_btn);
        waitForToast("验证码错误或已失效");
        assertFalse(UserSession.getInstance().isLoggedIn());
        // Advances the main looper's clock by the full 60 seconds, so the countdown ends without
        // real waiting and the button shows its resend label and is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", send.getText().toString());
        assertTrue(send.isClickable());
        click(R.id.verify_code_btn);
        // Waits until the recorded code differs from the first one, so the new code is typed only
        // after the resend reached the backend.
        Host.waitFor(() -> !code.equals(BackendStandIn.sentCode("13800000002")));

        type(R.id.pwd_input, BackendStandIn.sentCode("13800000002"));
        click(R.id.login_btn);
        assertLoggedIn("13800000002");
        assertEquals(java.util.Collections.singletonList(200), events.codes);
    }

    @Test
    public void register() {
        click(R.id.register_tv);
        type(R.id.name_LinearLayout, "13700000077");
        // The code button is found through code_LinearLayout rather than by id on the whole
        // screen.
        login.findViewById(R.id.code_LinearLayout).findViewById(R.id.verify_code_btn).performClick();
        waitForToast("验证码将会以短信方式发送到手机");
        type(R.id.code_LinearLayout, BackendStandIn.sentCode("13700000077"));
        type(R.id.pwd_LinearLayout1, "newpass88");
        // The confirmation differs from the password in its last character, so the first submit is
        // refused.
        type(R.id.pwd_confirm_LinearLayout, "newpass89");
        ((CheckBox) login.findViewById(R.id.checkBox1)).setChecked(true);
        click(R.id.register_btn);
        // The mismatch is caught on the screen itself: the toast is the unequal-passwords string
        // resource, the screen stays open and BackendStandIn has no member for the mobile.
        assertEquals(login.getString(R.string.validate_input_twice_pwd_not_equeal), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(BackendStandIn.member("13700000077"));

        // With matching passwords the same submit registers and logs in.
        type(R.id.pwd_confirm_LinearLayout, "newpass88");
        click(R.id.register_btn);
        assertLoggedIn("13700000077");

        // log out (the session cleared as settings' log out does), then in with the new account
        UserSession.getInstance().clear();
        // Clearing the session and going through the My tab again gives a new login screen; the
        // field is replaced so the helpers act on it.
        login = openFromMyTab();
        passwordLogin("13700000077", "newpass88");
        assertLoggedIn("13700000077");
    }

    @Test
    public void forgotPassword() {
        // Opens password reset; the captcha field gets the code CaptchaManager currently holds, so
        // the captcha check passes.
        click(R.id.frget_pwd_tv);
        type(R.id.name_input, "13800000003");
        type(R.id.code_input, CaptchaManager.getInstance().getCode());
        click(R.id.send_code_btn);
        // No code existed for this mobile before, so waiting for a non-null one is enough here.
        Host.waitFor(() -> BackendStandIn.sentCode("13800000003") != null);
        type(R.id.msg_input, BackendStandIn.sentCode("13800000003"));
        type(R.id.pwd_input, "reset777a");
        type(R.id.pwd_confirm_input, "reset777a");
        click(R.id.confirm_btn);
        // After this toast the screen is back on password login, whose field ids the next steps
        // use.
        waitForToast("密码重置成功，请重新登录");

        // back on the password login page: the old password is refused, the new one accepted
        passwordLogin("13800000003", "abc12345");
        waitForToast("用户名或密码错误");
        passwordLogin("13800000003", "reset777a");
        assertLoggedIn("13800000003");
    }
}
