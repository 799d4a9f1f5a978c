package com.platform.jhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.platform.jhj.activity.HjlcWebActivity;
import com.platform.jhj.activity.MainActivity;
import com.platform.jhj.activity.MyCouponsActivity;
import com.platform.jhj.activity.WebActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The My tab, reached from the main screen's bottom bar after logging in. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    private MainActivity main;

    @Before
    public void setUp() {
        Host.backend();
    }

    /** Logs in with the real login call, opens the main screen and taps "my"; the tab's texts. */
    private List<String> openMyTab(String mobile, final String shownLast) {
        Host.login(mobile);
        main = Host.start(MainActivity.class, new Intent());
        main.findViewById(R.id.action_my).performClick();
        Host.waitFor(() -> main.findViewById(R.id.quanbao_item) != null && tab().contains(shownLast));
        return tab();
    }

    private List<String> tab() {
        return Host.texts((View) main.findViewById(R.id.quanbao_item).getParent());
    }

    private List<String> row(int id) {
        return Host.texts(main.findViewById(id));
    }

    @Test
    public void memberSeesCountsAndPromoCard() {
        List<String> shown = openMyTab("13800000001", "1份保单");
        Host.waitFor(() -> row(R.id.quanbao_item).contains("2") && row(R.id.moiv_insurance).contains("2份保单"));
        assertTrue(Host.texts(main.getWindow().getDecorView()).contains("138****0001"));
        // the store's vehicle and insurance counts for 10001, its 2 new coupons
        assertEquals("[我的车险, 1份保单]", row(R.id.my_car_insurance).toString());
        // not an agent: no panel, no reward row, the promo card instead
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_financing_campaign).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.my_reward).getVisibility());
        assertFalse(shown.contains("待结算(元)"));

        main.findViewById(R.id.quanbao_item).performClick();
        assertEquals(MyCouponsActivity.class.getName(), Host.started(main).getComponent().getClassName());
    }

    /** The agent logs in from the My tab, not before the start: the panel has the finance account's amount. */
    @Test
    public void agentLoggedInFromTheTabSeesTheAvailableAmount() {
        main = Host.start(MainActivity.class, new Intent());
        main.findViewById(R.id.action_my).performClick();
        Intent login = Host.started(main);
        Host.login("13800000002");
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        main.findViewById(R.id.action_my).performClick();
        Host.waitFor(() -> main.findViewById(R.id.agent_finish) != null && row(R.id.agent_finish).contains("1,550.50"));
    }

    @Test
    public void agentSeesPanelFromTheStore() {
        openMyTab("13800000002", "待结算(元)");
        // team: 3 direct + 2 indirect; unsettled rewards 129.00; balance of the finance account
        Host.waitFor(() -> row(R.id.agent_my_team).contains("5") && row(R.id.agent_unfinish).contains("129.00")
                && row(R.id.agent_finish).contains("1,550.50"));
        assertEquals(View.GONE, main.findViewById(R.id.my_financing_campaign).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_reward).getVisibility());

        main.findViewById(R.id.agent_my_team).performClick();
        Intent team = Host.started(main);
        assertEquals(HjlcWebActivity.class.getName(), team.getComponent().getClassName());
        assertTrue(team.getStringExtra("url").endsWith("agent/myTeam.html"));
        main.findViewById(R.id.agent_unfinish).performClick();
        assertEquals(WebActivity.class.getName(), Host.started(main).getComponent().getClassName());
    }
}
