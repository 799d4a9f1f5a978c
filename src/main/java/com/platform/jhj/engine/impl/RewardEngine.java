/*
 * Sends blocking HTTP requests for reward, balance, pay-password, VIP, invitation, insurance-count
 * and commission data, and turns each JSON reply into a bean, a list or a string. Each method is
 * self-contained: it builds its own address and parameters, runs one call and parses the reply,
 * and the methods share no fields. Every method except getHjhzUserInvitations passes the decoded
 * text to checkResponse or checkInsuranceResponse, both inherited from BaseEngine, before any
 * parsing. Most calls post to one base host and read the reply's "data" key. The insurance-count
 * and commission calls read "body" instead, and the invitation call reads a top-level "num".
 */
package com.platform.jhj.engine.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.platform.jhi.api.ApiConfig;
import com.platform.jhi.api.bean.platform.hjlc.Account;
import com.platform.jhi.api.bean.platform.hjlc.AgentBaseInfo;
import com.platform.jhi.api.bean.platform.jhj.Commission;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.base.net.exception.NetException;
import com.platform.jhi.api.bean.platform.hjlc.Balances;
import com.platform.jhj.bean.BalancesDetail;
import com.platform.jhj.bean.CashPage;
import com.platform.jhj.bean.InvitePerson;
import com.platform.jhi.api.bean.platform.hjlc.Reward;
import com.platform.jhj.bean.RewardDetail;
import com.platform.jhj.bean.UserVip;
import com.platform.jhj.bean.Vip;
import com.platform.jhj.engine.IRewardEngine;
import com.platform.jhj.util.WebUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 现金奖励引擎实现层
 */

public class RewardEngine extends BaseEngine implements IRewardEngine {

    /**
     * Every request method in this class follows the same steps: fill a parameter map, run the
     * request, decode the body with ApiPaths.CHARSET, pass the text to checkResponse, then
     * read the "data" field. A read or parse failure is only printed, so the caller gets null
     * rather than an exception and must check for it.
     */
    @Override
    @Deprecated
    public RewardDetail getRewardDetail(final Context context, String sign, String token, String userId) throws
            NetException {
        // The fixed host is joined to an ApiPaths constant, and the result goes through
        // ApiConfig.resolve before the request is built. Each method that posts to this host
        // repeats the same literal, so changing the base means editing every copy.
        String url = "https://m.wealth-service.example" + ApiPaths.REWARD_BASE_INFO_PATH;
        // A HashMap keeps no insertion order, so the order of the put calls below has no effect on
        // the map. A null argument is stored as a null value, not rejected.
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("token", token);
        map.put("userId", userId);

        // When reading the body throws, response keeps this empty value, and that is what reaches
        // checkResponse and the parse below.
        String response = "";
        // The tag attaches the caller's Context to the call so it can be cancelled by that tag.
        // execute() runs synchronously, so the method holds its thread until the body arrives or
        // the call fails. On Android that thread must not be the main thread.
        try {
            Response resp = OkHttpUtils.post()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();

            // bytes() reads the whole body into memory, and the text is then decoded with the
            // charset named in ApiPaths.CHARSET. An unknown charset name makes this constructor
            // throw UnsupportedEncodingException, which the IOException catch also takes.
            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(IOException e) {
            e.printStackTrace();
        }

        // checkResponse gets the decoded text before any JSON is parsed. Whatever it does with the
        // reply happens ahead of the extraction below, and after a failed read it receives the
        // empty string unchanged.
        checkResponse(context, response);

        RewardDetail rewardDetail = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            String source = JSON.parseObject(response).getString("data");
            // getString turns the nested "data" object back into JSON text, and this second parse
            // binds that text to RewardDetail. For example, {"data":{...}} yields a bean built
            // from the inner braces only. A reply with no "data" key gives null from getString.
            rewardDetail = JSON.parseObject(source, RewardDetail.class);
        } catch(JSONException e) {
            e.printStackTrace();
        }

        // A null return can mean a JSONException in either parse or a reply without "data". The
        // caller cannot tell which from the value alone.
        return rewardDetail;
    }

    /**
     * Builds the same request as getRewardDetail plus pageSize and page, which are sent exactly as
     * the caller passed them, with no range or number check. The "data" array is bound element by
     * element to Reward.
     */
    @Override
    @Deprecated
    public List<Reward> getRewardList(final Context context, String sign, String token, String userId, String
        pageSize, String page) throws NetException {
        String url = "https://m.wealth-service.example" + ApiPaths.REWARD_LIST_PATH;
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("token", token);
        map.put("userId", userId);
        map.put("pageSize", pageSize);
        map.put("page", page);

        String response = "";
        try {
            Response resp = OkHttpUtils.post()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();

            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(IOException e) {
            e.printStackTrace();
        }

        checkResponse(context, response);

        List<Reward> rewardList = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            String source = JSON.parseObject(response).getString("data");
            // parseArray expects "data" to hold a JSON array. An object there, or malformed text,
            // raises JSONException and leaves rewardList null. An empty array "[]" gives an empty
            // list, not null, so callers can tell an empty page from a failed one.
            rewardList = JSON.parseArray(source, Reward.class);
        } catch(JSONException e) {
            e.printStackTrace();
        }

        return rewardList;
    }

    /**
     * Sends the caller's password together with the sign, token and userId fields. Unlike the bean
     * readers, it parses the envelope once and returns the "data" value as text.
     */
    @Override
    @Deprecated
    public String settleReward(final Context context, String sign, String token, String userId, String password) throws
            NetException {
        String url = "https://m.wealth-service.example" + ApiPaths.REWARD_SETTLE_PATH;
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("token", token);
        map.put("userId", userId);
        map.put("password", password);

        String response = "";
        try {
            Response resp = OkHttpUtils.post()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();

            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(IOException e) {
            e.printStackTrace();
        }

        checkResponse(context, response);

        String fee = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            // The value of "data" is returned as raw text with no further parsing, so its
            // structure is for the caller to interpret.
            fee = JSON.parseObject(response).getString("data");
        } catch(JSONException e) {
            e.printStackTrace();
        }

        // fee is null both after a parse failure and when the reply has no "data" key, so a null
        // here cannot be read as a zero amount.
        return fee;
    }


    /**
     * Returns the "data" value as raw text and leaves its format for the caller to read. The keys
     * are put in a different order from the other methods, which changes nothing because the map
     * is a HashMap.
     */
    @Override
    @Deprecated
    public String isAddPayPwd(final Context context, String sign, String token, String userId) throws NetException {
        String url = "https://m.wealth-service.example" + ApiPaths.IS_ADD_PAY_PWD_PATH;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("sign", sign);

        String response = "";
        try {
            Response resp = OkHttpUtils.post()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();

            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        checkResponse(context, response);

        String json = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            json = JSON.parseObject(response).getString("data");
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 团队总数
     */
    @Override
    @Deprecated
    public String getTeamCount(final Context context, String uid) throws NetException {

        // Uses a different host with an "/app/" segment before the path constant, and sends only
        // uid instead of the sign, token and userId fields used by the posts.
        String url = "https://apps.home-service.example/app/" + ApiPaths.TEAM_COUNT_PATH;
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);

        String response = "";
        try {
            // This chain starts from get() rather than post(), as do the insurance, invitation and
            // commission requests further down.
            Response resp = OkHttpUtils.get()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();

            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        checkResponse(context, response);

        String json = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            String source = JSON.parseObject(response).getString("data");
            // Reads two levels: "data" is taken out as text and parsed again to fetch "total". For
            // example, {"data":{"total":12}} returns the string "12". A numeric value comes back
            // as its JSON text, so callers convert it if they need a number.
            json = JSON.parseObject(source).getString("total");
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts only userId and token, with no sign field, and binds the "data" object to
     * AgentBaseInfo.
     */
    @Override
    @Deprecated
    public AgentBaseInfo getAgentBaseInfo(final Context context, String userId, String token) throws NetException {
        String url = "https://m.wealth-service.example" + ApiPaths.AGENT_BASE_INFO_PATH;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);

        String response = "";
        try {
            Response resp = OkHttpUtils.post()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();

            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        checkResponse(context, response);

        AgentBaseInfo agentBaseInfo = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            String source = JSON.parseObject(response).getString("data");
            agentBaseInfo = JSON.parseObject(source, AgentBaseInfo.class);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return agentBaseInfo;
    }

    @Override
    @Deprecated
    public List<Reward> getAgentRewardList(final Context context, String token, String userId, String pageSize,
        String page) throws NetException {
        // Paged like getRewardList and bound to the same Reward type, but sent without sign and to
        // a different path constant. A server reply of "[]" yields an empty list here.
        String url = "https://m.wealth-service.example" + ApiPaths.AGENT_LIST_PATH;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("userId", userId);
        map.put("pageSize", pageSize);
        map.put("page", page);

        String response = "";
        try {
            Response resp = OkHttpUtils.post()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();

            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(IOException e) {
            e.printStackTrace();
        }

        checkResponse(context, response);

        List<Reward> rewardList = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            String source = JSON.parseObject(response).getString("data");
            rewardList = JSON.parseArray(source, Reward.class);
        } catch(JSONException e) {
            e.printStackTrace();
        }

        return rewardList;
    }

    /**
     * Works like settleReward without the sign field: userId, token and password go out, and the
     * raw "data" text comes back.
     */
    @Override
    @Deprecated
    public String agentSettleRewards(final Context context, String userId, String token, String password) throws
            NetException {
        String url = "https://m.wealth-service.example" + ApiPaths.AGENT_SETTLE_PATH;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("password", password);

        String response = "";
        try {
            Response resp = OkHttpUtils.post()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();

            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        checkResponse(context, response);

        String json = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            json = JSON.parseObject(response).getString("data");
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    @Deprecated
    public BalancesDetail getBalancesStatistics(final Context context, String sign, String token, String userId) throws
            NetException {
        // Binds "data" to BalancesDetail from this app's bean package. getBalancesList below binds
        // its elements to the Balances type imported from the api bean package.
        String url = "https://m.wealth-service.example" + ApiPaths.ACCOUNT_DETAIL_PATH;
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("token", token);
        map.put("userId", userId);

        String response = "";
        try {
            Response resp = OkHttpUtils.post()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();

            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        checkResponse(context, response);

        BalancesDetail balancesDetail = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            String source = JSON.parseObject(response).getString("data");
            balancesDetail = JSON.parseObject(source, BalancesDetail.class);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return balancesDetail;
    }

    @Override
    @Deprecated
    public List<Balances> getBalancesList(final Context context, String sign, String token, String userId, String
        pageSize, String page) throws NetException {
        String url = "https://m.wealth-service.example" + ApiPaths.ACCOUNT_DETAIL_LISTS_PATH;
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("token", token);
        map.put("userId", userId);
        map.put("pageSize", pageSize);
        // page and pageSize are forwarded as text without conversion, so whether page numbering
        // starts at zero or one is not decided in this method.
        map.put("page", page);

        String response = "";
        try {
            Response resp = OkHttpUtils.post()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();

            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        checkResponse(context, response);

        List<Balances> balancesList = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            String source = JSON.parseObject(response).getString("data");
            // Each element of the "data" array becomes one Balances object. If "data" is not an
            // array, JSONException leaves balancesList null.
            balancesList = JSON.parseArray(source, Balances.class);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return balancesList;
    }

    @Override
    public CashPage getCashPage(final Context context, String sign, String token, String userId, String newVersion)
        throws NetException {
        String url = "https://m.wealth-service.example" + ApiPaths.CASH_PAGE_PATH;
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("token", token);
        map.put("userId", userId);
        map.put("newVersion", newVersion);

        String response = "";
        try {
            Response resp = OkHttpUtils.post()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();

            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        checkResponse(context, response);

        CashPage cashPage = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            String source = JSON.parseObject(response).getString("data");
            cashPage = JSON.parseObject(source, CashPage.class);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return cashPage;
    }

    @Override
    public String requestWithDrawCash(final Context context, String sign, String token, String userId, String amount,
        String password, String newVersion) throws NetException {
        String url = "https://m.wealth-service.example" + ApiPaths.REQUEST_CASH_PATH;
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("token", token);
        map.put("userId", userId);
        // amount goes out as text exactly as given, so its format, decimal places and any limits
        // are not enforced here.
        map.put("amount", amount);
        map.put("password", password);
        map.put("newVersion", newVersion);

        String response = "";
        try {
            Response resp = OkHttpUtils.post()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();

            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        checkResponse(context, response);

        String json = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            json = JSON.parseObject(response).getString("data");
        } catch(JSONException e) {
            e.printStackTrace();
        }
        // The raw "data" text is returned. A null return comes from a parse failure or a missing
        // "data" key after checkResponse has already run.
        return json;
    }

    /**
     * Sends both oldPassword and newPassword in one post. Neither value is compared or
     * format-checked on this side.
     */
    @Override
    @Deprecated
    public String modifyPayPwd(final Context context, String sign, String token, String userId, String oldPassword,
        String newPassword) throws NetException {
        String url = "https://m.wealth-service.example" + ApiPaths.UPDATE_PAY_PASSWORD_PATH;
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("token", token);
        map.put("userId", userId);
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        String response = "";
        try {
            Response resp = OkHttpUtils.post()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();

            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        checkResponse(context, response);

        String json = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            json = JSON.parseObject(response).getString("data");
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    @Deprecated
    public String setPayPwd(final Context context, String sign, String token, String userId, String payPassword) throws
            NetException {
        String url = "https://m.wealth-service.example" + ApiPaths.CREATE_PAY_PASSWORD_PATH;
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("token", token);
        map.put("userId", userId);
        // The key here is payPassword, whereas the neighbouring methods use password or
        // newPassword. Map keys become the parameter names sent with the request, so each name
        // must match its own path.
        map.put("payPassword", payPassword);
        String response = "";
        try {
            Response resp = OkHttpUtils.post()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();

            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        checkResponse(context, response);

        String json = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            json = JSON.parseObject(response).getString("data");
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    @Deprecated
    public String checkData(final Context context, String sign, String token, String userId, String mobile, String
        idCard, String realName) throws NetException {
        // Posts mobile, idCard and realName with the usual three fields and returns the "data"
        // text. findPayPwd below takes mobile again, plus a code and a new password.
        String url = "https://m.wealth-service.example" + ApiPaths.FIND_PAY_PASSWORD_CHECK_PATH;
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("token", token);
        map.put("userId", userId);
        map.put("mobile", mobile);
        map.put("idCard", idCard);
        map.put("realName", realName);
        String response = "";
        try {
            Response resp = OkHttpUtils.post()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();

            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        checkResponse(context, response);

        String json = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            json = JSON.parseObject(response).getString("data");
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Not deprecated. Apart from the path and the parameter set, it follows the same read, check
     * and "data" extraction as checkData.
     */
    @Override
    public String findPayPwd(final Context context, String sign, String token, String userId, String mobile, String
        code, String newPassword) throws NetException {
        String url = "https://m.wealth-service.example" + ApiPaths.FIND_PAY_PASSWORD_PATH;
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("token", token);
        map.put("userId", userId);
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("newPassword", newPassword);
        String response = "";
        try {
            Response resp = OkHttpUtils.post()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();

            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        checkResponse(context, response);

        String json = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            json = JSON.parseObject(response).getString("data");
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Among the posts to this host, this is the one carrying neither token nor userId. It sends
     * sign, mobile, module and type, and module and type are passed through unchanged.
     */
    @Override
    public String getMsgCode(final Context context, String sign, String mobile, String module, String type) throws
        NetException {
        String url = "https://m.wealth-service.example" + ApiPaths.SMS_PATH;
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("mobile", mobile);
        map.put("module", module);
        map.put("type", type);
        String response = "";
        try {
            Response resp = OkHttpUtils.post()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();

            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        checkResponse(context, response);

        String json = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            json = JSON.parseObject(response).getString("data");
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public List<Vip> getVipList(final Context context, String sign, String token, String userId) throws NetException {
        // The "data" array is bound to Vip, while getUserVip below binds a single "data" object to
        // UserVip. Both send sign, token and userId but use different path constants.
        String url = "https://m.wealth-service.example" + ApiPaths.VIP_INFO_LIST_PATH;
        Map<String, String> map = new HashMap<>();

        map.put("sign", sign);
        map.put("token", token);
        map.put("userId", userId);

        String response = "";
        try {
            Response resp = OkHttpUtils.post()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();

            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        checkResponse(context, response);

        List<Vip> vipList = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            String source = JSON.parseObject(response).getString("data");
            vipList = JSON.parseArray(source, Vip.class);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return vipList;
    }

    @Override
    public UserVip getUserVip(final Context context, String sign, String token, String userId) throws NetException {
        String url = "https://m.wealth-service.example" + ApiPaths.USER_LEVEL_INFO_PATH;
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("token", token);
        map.put("userId", userId);

        String response = "";
        try {
            Response resp = OkHttpUtils.post()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();
            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        checkResponse(context, response);

        UserVip userVip = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            String source = JSON.parseObject(response).getString("data");
            // A second parse binds the nested "data" text to UserVip. An array in "data", or
            // malformed text, ends as JSONException and a null result.
            userVip = JSON.parseObject(source, UserVip.class);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return userVip;
    }

    @Override
    public String getPeopleCount(final Context context, String sign, String token, String userId) throws NetException {
        String url = "https://m.wealth-service.example" + ApiPaths.INVITE_COUNT_PATH;
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("token", token);
        map.put("userId", userId);

        String response = "";
        try {
            Response resp = OkHttpUtils.post()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();

            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        checkResponse(context, response);

        // Reads "inviteCount" from inside "data" in one chained expression. For example,
        // {"data":{"inviteCount":5}} returns "5", as text.
        String json = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            json = JSON.parseObject(JSON.parseObject(response).getString("data")).getString("inviteCount");
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public List<InvitePerson> getInvitePersons(final Context context, String sign, String token, String userId, String
            pageSize, String page) throws NetException {
        String url = "https://m.wealth-service.example" + ApiPaths.INVITE_LIST_PATH;
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("token", token);
        map.put("userId", userId);
        map.put("pageSize", pageSize);
        map.put("page", page);

        String response = "";
        try {
            Response resp = OkHttpUtils.post()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();

            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        checkResponse(context, response);

        List<InvitePerson> personList = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            String source = JSON.parseObject(response).getString("data");
            // Each "data" element becomes one InvitePerson. As with the other list readers, "[]"
            // gives an empty list and a non-array gives null.
            personList = JSON.parseArray(source, InvitePerson.class);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return personList;
    }

    @Override
    @Deprecated
    public Account getTotalAmountData(final Context context, String sign, String token, String userId) throws
            NetException {
        // Binds "data" to Account from the api bean package, with the same three-field post as the
        // detail readers above.
        String url = "https://m.wealth-service.example" + ApiPaths.TOTAL_AMOUNT_PATH;
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("token", token);
        map.put("userId", userId);

        String response = "";
        try {
            Response resp = OkHttpUtils.post()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();
            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        checkResponse(context, response);

        Account account = null;
        try {
            //------->json转换失败存在风险(待注意) ??????
            String source = JSON.parseObject(response).getString("data");
            account = JSON.parseObject(source, Account.class);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return account;
    }


    @Override
    @Deprecated
    public String getConsumerInsuranceCount(final Context context) throws NetException {
        // The full address is fixed here, with no ApiPaths constant and no parameter map. The URL
        // returned by WebUtil.appendSignature replaces url before the GET is built.
        String url = "https://insurance.home-service.example/consumer-web/dpt/counts";
        url = WebUtil.appendSignature(context, url);
        String response = "";
        try {
            Response resp = OkHttpUtils.get()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .build()
                .execute();
            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        // Responses from this host go to checkInsuranceResponse, not checkResponse,
        // and the result sits under "body" rather than "data".
        checkInsuranceResponse(context, response);

        String json = null;
        try {
            // Only the top-level "body" value is taken, as text, with no second parse, so a nested
            // object comes back as its JSON string.
            json = JSON.parseObject(response).getString("body");
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    @Deprecated
    public String getVehicleInsuranceCount(final Context context) throws NetException {
        // Same flow as getConsumerInsuranceCount; only the fixed URL, and so the host, differs.
        String url = "https://vehicle.home-service.example/vehicle-insurance/dpt/counts";
        url = WebUtil.appendSignature(context, url);
        String response = "";
        try {
            Response resp = OkHttpUtils.get()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .build()
                .execute();
            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        checkInsuranceResponse(context, response);

        String json = null;
        try {
            json = JSON.parseObject(response).getString("body");
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    @Deprecated
    public String getHjhzUserInvitations(final Context context) {
        String url = "https://mutual.mutual-aid.example" + ApiPaths.INVITATIONS_PATH;
        url = WebUtil.appendSignature(context, url);
        String response = "";
        // resp starts as null so the status test below can tell whether execute() returned at all.
        Response resp = null;
        try {
            resp = OkHttpUtils.get()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .build()
                .execute();
            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        // This method never calls checkResponse and declares no NetException, so every
        // failure here ends as a null return.
        String json = null;
        // For example, a 200 reply of {"num":7} passes, contains "num" and returns "7". A 500
        // reply is skipped whatever its body says. If execute() threw, resp is null and response
        // is still "", which fails the contains test, so json stays null. response is never null
        // here, because it starts as "" and the String constructor never returns null.
        if((resp == null || 200 == resp.code()) && response != null) {
            try {
                // contains is a plain substring test on the whole text. A body that has "num" only
                // inside another key or value still reaches the parse, where getString can then
                // return null.
                if(response.contains("num")) {
                    json = JSON.parseObject(response).getString("num");
                }
            } catch(JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * 获取佣金统计
     *
     * @param context 当前上下文
     * @return Commission
     */
    @Override
    @Deprecated
    public Commission getCommission(final Context context, String memberPin, String mobile) throws NetException {
        // Host plus path constant. memberPin and mobile go through params on a GET builder, not a
        // form post.
        String url = "https://insurance.home-service.example" + ApiPaths.GET_COMMISSION_PATH;
        Map<String, String> map = new HashMap<>();
        map.put("memberPin", memberPin);
        map.put("mobile", mobile);

        String response = "";
        try {
            Response resp = OkHttpUtils.get()
                .tag(context)
                .url(ApiConfig.resolve(url))
                .params(map)
                .build()
                .execute();
            response = new String(resp.body().bytes(), ApiPaths.CHARSET);
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
        // Checked with checkInsuranceResponse, like the two count methods, because this reply also
        // keeps its result under "body".
        checkInsuranceResponse(context, response);

        Commission commission = null;
        try {
            String source = JSON.parseObject(response).getString("body");
            // "body" is pulled out as text and parsed a second time into Commission. If "body" is
            // absent, getString returns null.
            commission = JSON.parseObject(source, Commission.class);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        // commission stays null after any JSONException or an empty body, so callers check it
        // before reading its fields.
        return commission;
    }
}
