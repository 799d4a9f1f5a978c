/*
 * Builds absolute web page addresses from a few fixed bases, either as constants or by appending
 * caller values as query parameters. Every result goes through ApiConfig.resolve, so a jhj.server
 * override redirects them all.
 */
package com.platform.jhi.api.links;

import com.platform.jhi.api.ApiConfig;

/**
 * 网页地址。每个地址都经过 ApiConfig.resolve。
 */
public class UrlBuilder {

    private static final String COMPANY_PAGES = "https://apps.company.example/app2/html/";
    /**
     * Ends in a page, not a directory: callers add a "#/..." route, and ApiConfig.resolve keeps
     * everything after the host, fragment included.
     */
    private static final String REWARD_PAGES = "https://apps.rewards-host.example/myReward/html/main.html";
    private static final String WEALTH_PAGES = "https://m.wealth.example";

    /**
     * Static constants are resolved once when the class initializes, so jhj.server must be set
     * before UrlBuilder is first used; a later change reaches only the builder methods.
     */
    public static final String SHARE_ACTIVITY_RULE_URL = ApiConfig.resolve(COMPANY_PAGES + "share-rule.html");
    public static final String SHARE_ACTIVITY_RULE1_URL = ApiConfig.resolve(COMPANY_PAGES + "share-rule1.html");
    // {role}、{memberId}、{channelCode} 由调用者替换
    public static final String REWARD_RULE_URL = ApiConfig.resolve(REWARD_PAGES
            + "#/reward-rule?role={role}&memberId={memberId}&channelCode={channelCode}");
    // {memberId} 由调用者替换
    public static final String INVITE_REGISTER_URL = ApiConfig.resolve("https://apps.portal.example/app/"
            + ApiPaths.C_INVITATION_REG_PATH + "?memberId={memberId}");

    /**
     * 理财用户页，带查询参数，调用者可再接 "&..."
     */
    public static String buildUserUrl(String userId) {
        // A null userId becomes an empty value, so the URL ends in "userId=" and still accepts an
        // appended "&...".
        return ApiConfig.resolve(WEALTH_PAGES + "/user/index.html?userId=" + (userId == null ? "" : userId));
    }

    public static String getBankCardUrl(String userId) {
        // Arguments are appended as given, with no URL encoding.
        return ApiConfig.resolve(WEALTH_PAGES + "/user/bankCard.html?userId=" + userId);
    }

    public static String getLicaiAccountUrl(String mobile) {
        return ApiConfig.resolve(WEALTH_PAGES + "/user/account.html?mobile=" + mobile);
    }

    public static String getDpAccountUrl(String mobile) {
        return ApiConfig.resolve("https://insurance.home-service.example/consumer-web/dpt/account.html?mobile=" + mobile);
    }

    public static String getVehicleAccountUrl(String mobile) {
        return ApiConfig.resolve("https://vehicle.home-service.example/vehicle-insurance/dpt/account.html?mobile=" + mobile);
    }

    public static String getEnterUrl(String mobile) {
        return ApiConfig.resolve("https://mutual.mutual-aid.example/enter.html?mobile=" + mobile);
    }

    public static String getLoginUrl(String mobile, String channel) {
        return ApiConfig.resolve("https://apps.portal.example/app/loan/login.html?mobile=" + mobile + "&channel=" + channel);
    }

    public static String getMyRewardUrl(String memberPin, String mobile) {
        // Parameters sit inside the fragment after "#/my-reward", so they reach the page's
        // client-side route and are not sent to the server as a query.
        return ApiConfig.resolve(REWARD_PAGES + "#/my-reward?memberPin=" + memberPin + "&mobile=" + mobile);
    }

    public static String getSettleRuleUrl() {
        return ApiConfig.resolve(REWARD_PAGES + "#/settle-rule");
    }

    public static String getActivitiesUrl() {
        return ApiConfig.resolve(COMPANY_PAGES + "activities.html");
    }

    public static String getVoucherRuleUrl() {
        return ApiConfig.resolve(COMPANY_PAGES + "voucher-rule.html");
    }

    public static String getHelpCenterUrl() {
        return ApiConfig.resolve(COMPANY_PAGES + "help-center.html");
    }

    public static String getAboutUsUrl() {
        return ApiConfig.resolve(COMPANY_PAGES + "about-us.html");
    }

    public static String getFeedbackUrl() {
        return ApiConfig.resolve(COMPANY_PAGES + "feedback.html");
    }
}
