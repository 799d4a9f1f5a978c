/*
 * Exercises the agent's reward screens for mobile 13800000002: settling unsettled rewards with the
 * pay password, a refused settle, load more while offline, leaving mid-check, the recommend hub
 * and the VIP level page. openRewards starts AgentRewardsActivity and waits for its first data,
 * asserting unsettled 129.00 and settled 350.50; after a settle those become 0.00 and 479.50. Row
 * counting, text lookup, view lookup by text and load more come from TransferTest's static
 * helpers. Every test except the logged-out hub one logs in first, and that one logs in midway.
 */
package com.platform.jhj;

import static com.platform.jhj.TransferTest.find;
import static com.platform.jhj.TransferTest.rows;
import static com.platform.jhj.TransferTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.activity.AgentRewardsActivity;
import com.platform.jhj.activity.MyInvitationDetailsActivity;
import com.platform.jhj.activity.NewInviteFriendsDetailActivity;
import com.platform.jhj.activity.PlayRecommendActivity;
import com.platform.jhj.activity.RewardUnInviteActivity;
import com.platform.jhj.activity.SettleRewardFailedActivity;
import com.platform.jhj.activity.SettleRewardSuccessActivity;
import com.platform.jhj.activity.VipLvActivity;
import com.platform.stub.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Rewards and settle, VIP level, recommend hub, no-invitations prompt; agent 13800000002. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    @Before
    public void setUp() {
        Host.backend();
    }

    /** Unsettled 129.00 within the rule's days: the pay password settles it all. Offline, load more stops again. */
    @Test
    public void settleMovesUnsettledToSettled() {
        Host.login("13800000002");
        AgentRewardsActivity rewards = openRewards();
        // Two load-more attempts run while the application reports NETWORK_DISCONNECTED; after it
        // is set back to available, the settle button must still be enabled.
        assertEquals(5, rows(rewards));
        PlatformApplication app = (PlatformApplication) rewards.getApplication();
        app.setNetworkState(ApiPaths.NETWORK_DISCONNECTED);
        TransferTest.loadMore(rewards);
        TransferTest.loadMore(rewards);
        app.setNetworkState(ApiPaths.NETWORK_AVAILABLE);
        assertTrue(rewards.findViewById(R.id.withdraw_money_btn).isEnabled());
        rewards.findViewById(R.id.withdraw_money_btn).performClick();
        // The pay-password dialog follows an asynchronous check, so the wait is for a showing
        // dialog that contains gpv_customUi, not just any dialog.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.gpv_customUi) != null);
        Dialog password = ShadowDialog.getLatestDialog();
        assertEquals("结算金额(元):129.00", ((TextView) password.findViewById(R.id.amount)).getText().toString());
        ((TextView) password.findViewById(R.id.gpv_customUi)).setText("123456");
        // The six digits set just above submit by themselves, with no button pressed, and the
        // rewards screen finishes.
        Host.waitFor(rewards::isFinishing);
        assertFalse(password.isShowing());
        // Success closes the dialog and starts the success page.
        assertEquals(SettleRewardSuccessActivity.class.getName(), Host.started(rewards).getComponent().getClassName());

        AgentRewardsActivity after = Host.start(AgentRewardsActivity.class, new Intent());
        // A new rewards screen shows the moved amount: settled 350.50 + 129.00 = 479.50, unsettled
        // 0.00, and with nothing left to settle the button is disabled.
        Host.waitFor(() -> "479.50".equals(text(after, R.id.interest_histtory_investment_value)));
        assertEquals("0.00", text(after, R.id.total_amount_value));
        assertFalse(after.findViewById(R.id.withdraw_money_btn).isEnabled());
    }

    /** A wrong pay password: the failed page with the reason; under the rule's minimum: the dialog. */
    @Test
    public void settleRefused() {
        Host.login("13800000002");
        AgentRewardsActivity rewards = openRewards();
        rewards.findViewById(R.id.withdraw_money_btn).performClick();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.gpv_customUi) != null);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.gpv_customUi)).setText("654321");
        // A wrong pay password also starts a page; the test waits until a start is queued, then
        // opens it to read the reason.
        Host.waitFor(() -> shadowOf(rewards).peekNextStartedActivity() != null);
        SettleRewardFailedActivity failed = Host.start(SettleRewardFailedActivity.class, Host.started(rewards));
        assertEquals("失败原因：交易密码错误", text(failed, R.id.reason));

        // the same store with a minimum of 500
        Host.reseed("\"minAmount\": 10,", "\"minAmount\": 500,");
        // After the reseed turns minAmount 10 into 500, 129.00 is under the minimum; logging in
        // again precedes opening the screen.
        Host.login("13800000002");
        AgentRewardsActivity under = openRewards();
        // Under the minimum no password is asked: the click shows a dialog at once, and both its
        // texts name the 500 minimum.
        under.findViewById(R.id.withdraw_money_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("满500元方可结算", ((TextView) dialog.findViewById(R.id.content1)).getText().toString());
        assertEquals("未结算奖励不足500元，暂不能结算", ((TextView) dialog.findViewById(R.id.content2)).getText().toString());
    }

    /** Offline, a load more of the rewards ends; back online the next one works. */
    @Test
    public void failedLoadMoreEnds() {
        Host.login("13800000002");
        AgentRewardsActivity rewards = openRewards();
        // The server property points at port 1 on localhost so the load more has nowhere to
        // connect; the finally block restores the base URL even if the load more throws.
        System.setProperty(BackendStandIn.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            TransferTest.loadMore(rewards);
            Host.settle(500);
        } finally {
            System.setProperty(BackendStandIn.SERVER_PROPERTY, BackendStandIn.baseUrl());
        }
        // After the failed load more and an online one, the list still shows 5 rows.
        TransferTest.loadMore(rewards);
        Host.settle(300);
        assertEquals(5, rows(rewards));
    }

    /** Left while the pay password check is asked: its late answer meets no crash. */
    @Test
    public void checkAnsweredAfterLeavingMeetsNoCrash() {
        Host.login("13800000002");
        AgentRewardsActivity rewards = openRewards();
        rewards.findViewById(R.id.withdraw_money_btn).performClick();
        // The screen is destroyed while the pay-password check is still outstanding; the settle
        // gives the answer time to arrive, and the test passes if nothing throws.
        Host.destroy(rewards);
        Host.settle(500);
    }

    /** The recommend hub for the agent, then its level link to the VIP level: level, points, next level and the list. */
    @Test
    public void recommendHubAndVipLevel() {
        Host.login("13800000002");
        PlayRecommendActivity hub = Host.start(PlayRecommendActivity.class, new Intent());
        // Waits for the invites value, then reads the hub's other figures directly.
        Host.waitFor(() -> "3人".equals(text(hub, R.id.my_invites_value)));
        assertEquals("王敏", text(hub, R.id.user_real_name));
        assertEquals("138****0002", text(hub, R.id.user_mobile));
        assertEquals("129.00元", text(hub, R.id.reward_value));
        assertEquals("1,850.50元", text(hub, R.id.balances_value));
        // The level icon is checked by the drawable resource it was created from, v3 for this
        // agent.
        assertEquals(R.drawable.v3, shadowOf(((ImageView) hub.findViewById(R.id.vip_level)).getDrawable()).getCreatedFromResId());

        hub.findViewById(R.id.my_invites_layout).performClick();
        assertEquals(MyInvitationDetailsActivity.class.getName(), Host.started(hub).getComponent().getClassName());
        hub.findViewById(R.id.vip_level_bg).performClick();
        // The VIP page, opened with the hub's intent, shows the current level and points in the
        // middle circle and the next level and its threshold on the right.
        VipLvActivity vip = Host.start(VipLvActivity.class, Host.started(hub));
        Host.waitFor(() -> "VIP3".equals(text(vip, R.id.mid_inner_circle_text_top)));
        assertEquals("2600", text(vip, R.id.mid_inner_circle_text_bottom));
        assertEquals("VIP4", text(vip, R.id.right_circle_text_top));
        assertEquals("5000", text(vip, R.id.right_circle_text_bottom));
        ListView list = vip.findViewById(R.id.list_view);
        // The list has seven levels; the adapter's view at index 3 yields that level's three
        // texts.
        Host.waitFor(() -> list.getAdapter().getCount() == 7);
        assertEquals("[VIP3, 金牌会员, 2000-4999]", Host.texts(list.getAdapter().getView(3, null, list)).toString());
    }

    /** Logged out, the recommend hub shows zeros; the no-invitations prompt's button starts invite friends (login first when logged out). */
    @Test
    public void loggedOutHubAndUnInvitePrompt() {
        PlayRecommendActivity hub = Host.start(PlayRecommendActivity.class, new Intent());
        // Logged out, nothing signals that loading ended, so a fixed settle comes before the zero
        // values are checked.
        Host.settle(300);
        assertEquals("0人", text(hub, R.id.my_invites_value));
        assertEquals("0.00元", text(hub, R.id.reward_value));
        assertEquals("0.00元", text(hub, R.id.balances_value));

        Host.login("13800000002");
        // The prompt is started after logging in, so its button goes straight to invite friends
        // and the prompt finishes.
        RewardUnInviteActivity prompt = Host.start(RewardUnInviteActivity.class, new Intent());
        find(prompt, "立即邀请").performClick();
        assertEquals(NewInviteFriendsDetailActivity.class.getName(), Host.started(prompt).getComponent().getClassName());
        assertTrue(prompt.isFinishing());
    }

    private static AgentRewardsActivity openRewards() {
        AgentRewardsActivity rewards = Host.start(AgentRewardsActivity.class, new Intent());
        // Ready once unsettled shows 129.00 and the list has at least one row; every caller then
        // gets the settled 350.50 check.
        Host.waitFor(() -> "129.00".equals(text(rewards, R.id.total_amount_value)) && rows(rewards) > 0);
        assertEquals("350.50", text(rewards, R.id.interest_histtory_investment_value));
        return rewards;
    }
}
