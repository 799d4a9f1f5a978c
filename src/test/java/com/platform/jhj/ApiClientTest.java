/*
 * Tests run under Robolectric against the backend that Host.backend() starts before each test.
 * Requests are enqueued asynchronously; each test collects what its callbacks record into local
 * lists or arrays, then blocks in Host.waitFor until the expected results arrive before asserting.
 * BaseEngine is exercised both through an engine taken from ServiceLocator and directly through
 * checkResponse on hand-written replies, with the Activity's next started intent showing whether a
 * login screen was opened. PageManager and User are checked without any request.
 */
package com.platform.jhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhi.api.bean.platform.base.v2.BaseResponseV2;
import com.platform.jhi.api.bean.platform.base.v2.Page;
import com.platform.jhi.api.bean.platform.base.v2.PageManager;
import com.platform.jhi.api.bean.platform.hjlc.TeamCount;
import com.platform.jhi.api.bean.platform.jhj.MenuIndex;
import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhi.api.callbacks.BaseV2ResponseCallback;
import com.platform.jhi.api.callbacks.ResponseCallback;
import com.platform.jhi.api.links.UrlBuilder;
import com.platform.jhi.api.service.HomeApi;
import com.platform.jhi.api.service.HuijialicaiApi;
import com.platform.jhj.base.net.exception.NetException;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.engine.IRewardEngine;
import com.platform.jhj.engine.impl.BaseEngine;
import com.platform.jhj.module.login.LoginContentActivity;
import com.platform.jhj.module.login.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Retrofit path through ServiceLocator, the callbacks' dispatch, and BaseEngine's reply rules. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Runs before every test, so each test has a backend to call.
     */
    @Before
    public void setUp() {
        Host.backend();
    }

    @Test
    public void homeApiMenuReachesOnSuccessAndAFailureEnvelopeReachesOnFailure() {
        HomeApi api = ServiceLocator.getInstance().create(HomeApi.class);
        final List<String> names = new ArrayList<>();
        // A one-element array so the anonymous callback can write to it; -1 means no failure
        // reported yet, which the wait below checks.
        final int[] failed = {-1};
        // Both requests are in flight at once and either callback may come first, so the wait
        // condition checks both results.
        api.getMenu().enqueue(new BaseV2ResponseCallback<List<MenuIndex>>() {
            @Override
            public void onSuccess(BaseResponseV2<List<MenuIndex>> response) {
                for (MenuIndex m : response.body.content) {
                    names.add(m.name);
                }
            }

            @Override
            public void onFailure(int code, BaseResponseV2<List<MenuIndex>> response) {
                fail("menu failed " + code);
            }
        });
        api.getConstant("NO_SUCH_CONSTANT").enqueue(new BaseV2ResponseCallback<String>() {
            @Override
            public void onSuccess(BaseResponseV2<String> response) {
                fail("unknown constant succeeded");
            }

            @Override
            public void onFailure(int code, BaseResponseV2<String> response) {
                failed[0] = code;
            }
        });
        // Blocks until the menu names have arrived and the failure code is set.
        Host.waitFor(() -> !names.isEmpty() && failed[0] != -1);
        assertEquals("[首页, 发现, 保障, 我的]", names.toString());
        // The unknown constant comes back as a failure envelope with code 404, routed to onFailure
        // rather than onSuccess.
        assertEquals(404, failed[0]);
    }

    @Test
    public void responseCallbackGetsHttpErrorsAndUnauthorizedReplies() {
        HuijialicaiApi api = ServiceLocator.getInstance().create(HuijialicaiApi.class);
        final List<String> events = new ArrayList<>();
        // a full URL on a far host is answered by the stand-in too: its path is unknown there -> HTTP 404
        api.getByUrl("https://far-away.example.org/no/such/path.json").enqueue(new Recorder<String>(events));
        // One request is expected to produce two events, asserted in order: the HTTP error, then
        // an error whose message contains the path.
        Host.waitFor(() -> events.size() == 2);
        assertEquals("httpError 404", events.get(0));
        assertTrue(events.get(1), events.get(1).startsWith("error") && events.get(1).contains("/no/such/path.json"));

        // Cleared so the next request's events start again at index 0.
        events.clear();
        // A session value the server does not accept; the single expected event is onUnauthorized,
        // not onFailure or onHttpError.
        api.getTeamCount("not-a-session", 10002).enqueue(new Recorder<TeamCount>(events));
        Host.waitFor(() -> events.size() == 1);
        assertEquals("unauthorized", events.get(0));
    }

    @Test
    public void baseEngineReplyRules() throws Exception {
        // A set-up Activity is needed as the context passed to the engines and to observe which
        // activities they start.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // an engine against the stand-in: code 200 passes and the data is read; another code throws with the message
        IRewardEngine rewards = ServiceLocator.getInstance().get(IRewardEngine.class);
        // Code 200 passes and the count comes back as the string "5".
        assertEquals("5", rewards.getTeamCount(activity, "10002"));
        try {
            rewards.getTeamCount(activity, "99999");
            fail("no NetException");
        } catch (NetException e) {
            assertEquals("用户不存在", e.getMessage());
        }
        // Neither the passing nor the failing call started an activity, so the intent checked
        // below can only come from the 401 reply.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 401 opens the login screen (password login) and does not throw
        BaseEngine engine = new BaseEngine();
        // Checked directly on a raw JSON string; for 401 it returns normally instead of throwing.
        engine.checkResponse(activity, "{\"code\":401,\"msg\":\"请登录\"}");
        Intent login = Host.started(activity);
        assertEquals(LoginContentActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries type 1 in its typeExtra, which selects the password login.
        assertEquals(1, login.getIntExtra(LoginContentActivity.typeExtra, 0));

        // 403 clears the saved session, then throws with the server's message
        Host.login("13800000001");
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals("账号已冻结", thrown(engine, activity, "{\"code\":403,\"msg\":\"账号已冻结\"}"));
        assertFalse(UserSession.getInstance().isLoggedIn());

        // A reply that is not JSON throws with a fixed generic message rather than with the body.
        assertEquals("您的请求服务器暂时无法响应", thrown(engine, activity, "<html>502 Bad Gateway</html>"));
    }

    /** Paging ends at the last page, also past it or with no page at all (an empty result); before it, it goes on. */
    @Test
    public void pageManagerHasNoPageAfterTheLast() {
        // Each row of pageOfTotal is {pageNum, totalPage}: {2, 3} has a next page, while {3, 3},
        // {4, 3} and {1, 0} do not.
        PageManager pages = new PageManager();
        int[][] pageOfTotal = {{3, 3}, {4, 3}, {1, 0}, {2, 3}};
        boolean[] next = {false, false, false, true};
        for (int i = 0; i < next.length; i++) {
            Page page = new Page();
            page.pageNum = pageOfTotal[i][0];
            page.totalPage = pageOfTotal[i][1];
            pages.setPage(page);
            // page.toString() names the failing row in the assertion message.
            assertEquals(page.toString(), next[i], pages.hasNextPage());
        }
    }

    /** A user read before its type is known (org 0, no userType) gets the general rule page. */
    @Test
    public void ruleUrlOfAUserWithNoTypeYet() {
        assertEquals(UrlBuilder.SHARE_ACTIVITY_RULE_URL, new User().getRuleUrl());
    }

    /**
     * Returns the message of the NetException that checkResponse throws; a reply that throws
     * nothing fails the test with an AssertionError naming the reply.
     */
    private static String thrown(BaseEngine engine, Activity activity, String reply) {
        try {
            engine.checkResponse(activity, reply);
        } catch (NetException e) {
            return e.getMessage();
        }
        throw new AssertionError("no NetException for " + reply);
    }

    /**
     * Turns each ResponseCallback route into a string with its code or message, so a test can
     * assert which routes ran and in what order.
     */
    private static class Recorder<T> extends ResponseCallback<T> {
        private final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        @Override
        public void onSuccess(PlatformBaseResponse<T> response) {
            events.add("success");
        }

        @Override
        public void onFailure(int code, PlatformBaseResponse<T> response) {
            events.add("failure " + code);
        }

        @Override
        public void onUnauthorized() {
            events.add("unauthorized");
        }

        @Override
        public void onHttpError(int code) {
            events.add("httpError " + code);
        }

        @Override
        public void onError(Throwable t) {
            events.add("error " + t.getMessage());
        }
    }
}
