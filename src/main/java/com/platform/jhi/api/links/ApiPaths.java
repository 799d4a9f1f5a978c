/*
 * Central table of constants: request paths grouped by the engine that calls them, web page paths,
 * Intent extra keys and network state values.
 */
package com.platform.jhi.api.links;

/**
 * 接口路径、页面路径与参数名。
 * 以 "/" 开头的路径直接接在主机名后（如 "https://m.wealth-service.example" + path），
 * 其余的接在 ".../app/" 一类的目录地址后。
 */
public class ApiPaths {

    /**
     * Charset name shared as one constant; it is a standard name that java.nio.charset.Charset
     * accepts.
     */
    public static final String CHARSET = "UTF-8";

    // Intent 参数名
    public static final String URL_PARAM = "url";
    /**
     * Like URL_PARAM these are Intent extra keys; HJLCTransferWebActivity reads its page address
     * from URL_PARAM and passes it through ApiConfig.resolve.
     */
    public static final String ID_PARAM = "id";
    public static final String TRANSFER_ID_PARAM = "transferId";

    // 网络状态（PlatformApplication.networkState）：可用 / 断开
    public static final int NETWORK_AVAILABLE = 0;
    public static final int NETWORK_DISCONNECTED = 1;

    public static final String WECHAT_APP_ID = "wx0000000000000000";

    // 奖励与代理人（RewardEngine）
    public static final String REWARD_BASE_INFO_PATH = "/reward/v1/baseInfo.json";
    /**
     * The reward and agent groups follow the same baseInfo, list and settle pattern and differ
     * only in prefix, "/reward/v1/" against "/v1/agent/".
     */
    public static final String REWARD_LIST_PATH = "/reward/v1/rewardList.json";
    public static final String REWARD_SETTLE_PATH = "/reward/v1/settle.json";
    public static final String AGENT_BASE_INFO_PATH = "/v1/agent/baseInfo.json";
    public static final String AGENT_LIST_PATH = "/v1/agent/rewardList.json";
    public static final String AGENT_SETTLE_PATH = "/v1/agent/settle.json";
    /**
     * No leading slash, so by the rule above this joins a directory base URL rather than the host;
     * adding a slash would change the resolved address.
     */
    public static final String TEAM_COUNT_PATH = "agent/teamCount.json";
    public static final String INVITE_COUNT_PATH = "/invite/inviteCount.json";
    public static final String INVITE_LIST_PATH = "/invite/inviteList.json";
    public static final String INVITATIONS_PATH = "/user/invitations";
    public static final String GET_COMMISSION_PATH = "/myReward/getCommission";

    // 账户、提现与支付密码（RewardEngine）
    public static final String ACCOUNT_DETAIL_PATH = "/user/accountDetail.json";
    /**
     * The request paths in these groups end in ".json", while the page section below uses ".html"
     * or no extension.
     */
    public static final String ACCOUNT_DETAIL_LISTS_PATH = "/user/accountDetailLists.json";
    public static final String TOTAL_AMOUNT_PATH = "/user/totalAmount.json";
    public static final String CASH_PAGE_PATH = "/user/cashPage.json";
    public static final String REQUEST_CASH_PATH = "/user/requestCash.json";
    public static final String IS_ADD_PAY_PWD_PATH = "/user/isAddPayPwd.json";
    public static final String CREATE_PAY_PASSWORD_PATH = "/user/createPayPassword.json";
    public static final String UPDATE_PAY_PASSWORD_PATH = "/user/updatePayPassword.json";
    public static final String FIND_PAY_PASSWORD_CHECK_PATH = "/user/findPayPasswordCheck.json";
    public static final String FIND_PAY_PASSWORD_PATH = "/user/findPayPassword.json";
    public static final String SMS_PATH = "/sms/sendCode.json";

    // 会员等级（RewardEngine）
    public static final String VIP_INFO_LIST_PATH = "/vip/vipInfoList.json";
    public static final String USER_LEVEL_INFO_PATH = "/vip/userLevelInfo.json";

    // 页面统计（BizEngine）
    public static final String STAT_PATH = "stat/page.json";

    // 网页
    public static final String CREATE_PAY_PASSWORD_NO_EXT_PATH = "/user/createPayPassword";
    /**
     * Page paths follow the same rule: "/"-prefixed ones attach to a host and bare ones to a
     * directory, so each leading slash must stay as written. CREATE_PAY_PASSWORD_NO_EXT_PATH above
     * is CREATE_PAY_PASSWORD_PATH without ".json".
     */
    public static final String LICAI_ACCOUNT_BALANCE_PATH = "/user/balance.html";
    public static final String MY_TEAM_PATH = "agent/myTeam.html";
    /**
     * UrlBuilder.INVITE_REGISTER_URL appends this to a base ending in "/app/", which is why it has
     * no leading slash.
     */
    public static final String C_INVITATION_REG_PATH = "invitation/register.html";
    public static final String SAFEGUARD_PATH = "safeguard/index.html";
    public static final String WITHDRAWALS_EXPLAIN_PATH = "help/withdrawExplain.html";
    /**
     * Already carries a query string, so any further parameters must be appended with '&', not
     * '?'.
     */
    public static final String PARTNER_SETTLE_RULE_PATH = "/parenter/reward/settleRule.html?from=app";
    public static final String PARTNER_REWARD_LIST_PATH = "/parenter/reward/detail.html";
    public static final String TRANSFER_FAQ_PATH = "/transfer/faq.html";
    public static final String TRANSFER_DETAIL_PAGE_PATH = "/transfer/detail.html";
    public static final String ORDER_TRANSFER_DETAIL_PATH = "/transfer/orderTransferDetail.html";
    public static final String TRANSFER_PACT_PATH = "/transfer/pact.html";
}
