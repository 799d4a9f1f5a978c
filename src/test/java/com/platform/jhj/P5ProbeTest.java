package com.platform.jhj;

import android.app.Activity;
import android.content.Intent;

import com.platform.jhi.api.bean.platform.base.PlatformBaseResponse;
import com.platform.jhi.api.bean.platform.hjlc.HjlcUserInfo;
import com.platform.jhi.api.callbacks.ResponseCallback;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.activity.*;
import com.platform.jhj.module.login.LoginService;
import com.platform.jhj.module.login.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class P5ProbeTest {
    @Before
    public void setUp() {
        Host.backend();
    }

    static void login(String mobile) {
        final boolean[] done = {false, false};
        new LoginService().loginWithPassword(mobile, "abc12345", "mac", new LoginService.LoginCallback() {
            public void onSuccess() { done[0] = true; }
            public void onFailure(String cause) { throw new AssertionError(cause); }
        });
        Host.waitFor(() -> done[0]);
        LoginService.fetchHjlcUserInfo(new ResponseCallback<HjlcUserInfo>() {
            public void onSuccess(PlatformBaseResponse<HjlcUserInfo> r) { UserSession.getInstance().saveHjlcUser(r.data); done[1] = true; }
            public void onFailure(int c, PlatformBaseResponse<HjlcUserInfo> r) { throw new AssertionError(r.msg); }
            public void onError(Throwable t) { throw new AssertionError(t); }
        });
        Host.waitFor(() -> done[1]);
    }

    void probe(Class<? extends Activity> c, Intent i) {
        try {
            Activity a = Host.start(c, i);
            Host.settle(1500);
            System.out.println("PROBE " + c.getSimpleName() + " " + Host.texts(a.getWindow().getDecorView()));
        } catch (Throwable t) {
            System.out.println("PROBE " + c.getSimpleName() + " FAIL");
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void probe3() {
        login("13800000003");
        Intent t = new Intent().putExtra(ApiPaths.TRANSFER_ID_PARAM, "3001");
        probe(TransferActivity.class, t);
        probe(MyTransferZoneActivity.class, new Intent());
        probe(BalancesActivity.class, new Intent());
        probe(WithDrawCashActivity.class, new Intent());
    }

    @Test
    public void probe2() {
        login("13800000002");
        probe(AgentRewardsActivity.class, new Intent());
        probe(VipLvActivity.class, new Intent());
        probe(PlayRecommendActivity.class, new Intent());
        probe(RewardUnInviteActivity.class, new Intent());
    }
}
