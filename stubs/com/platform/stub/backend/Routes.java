/*
 * Backend stand-in (not the product's server): the paths BackendStandIn answers, matched by the
 * path's last segments whatever host or prefix the app used. Every answer is computed from the
 * request and the Store. Envelopes, as the app parses them:
 *   platform  {code, msg, statusCode, message, time, data, body}   (PlatformBaseResponse and the
 *             engines' {code,msg,data} / {statusCode,message,body}); success code 200,
 *             wrong login 401, token missing or expired 10002, refused or not found 400.
 *   v2        {head:{code,msg}, body:{errorCode, errorMsg, content}}   (BaseResponseV2); success 0.
 */
package com.platform.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.platform.stub.backend.BackendStandIn.Answer;
import com.platform.stub.backend.BackendStandIn.Req;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.platform.stub.backend.Store.decimal;
import static com.platform.stub.backend.Store.list;
import static com.platform.stub.backend.Store.longValue;
import static com.platform.stub.backend.Store.money;
import static com.platform.stub.backend.Store.obj;
import static com.platform.stub.backend.Store.string;

/**
 * Maps path suffixes to handlers that read and change the Store's seed objects in place, so
 * logins, passwords, read marks, balances and transfers persist until BackendStandIn.reset. The
 * keys are sorted longest first, so a request ending in sms/login.json reaches the SMS route and
 * not login.json, although both keys match its end. Paths with no matching key fall back, in
 * order, to a message detail under insideMsg, a generated image, PDF or HTML page, and finally a
 * 404 in both envelopes. Identity comes from who, which is lenient and falls back to ids, a mobile
 * or the last login, or from authed, which needs a live token. fin wraps authed and also requires
 * a finance object on the member.
 */
final class Routes {
    interface Route {
        Answer handle(Req r) throws Exception;
    }

    interface FinanceRoute {
        Answer handle(Req r, JsonObject member, JsonObject finance) throws Exception;
    }

    private static final Pattern MSG_DETAIL = Pattern.compile(".*/insideMsg/([^/]+)");
    private static final String EXPIRED = "登录已失效，请重新登录";

    private final Store st;
    private final Map<String, Route> table = new LinkedHashMap<>();
    private final List<String> keys = new ArrayList<>();

    Routes(final Store st) {
        this.st = st;
        // start and main shell (HomeApi)
        // a server with no menu set up answers without content
        on("menu/index", r -> v2(st.seed.has("menus") ? arr(sorted(list(st.seed, "menus"), "index", false)) : null));
        on("getConstant", this::constant);
        on("popup/index", this::popup);
        on("banner/Welcome", r -> v2(active(list(st.seed, "splashes"))));
        // home tab
        on("banner/index", r -> v2(banners(r, "index", 0)));
        on("banner/find", r -> v2(banners(r, "find", r.intParam("size", 0))));
        on("moduleIcon", r -> v2(arr(sorted(list(st.seed, "navigations"), "sortNo", false))));
        on("marquee", r -> v2(active(list(st.seed, "marquees"))));
        on("recommend/index", this::recommends);
        on("insideMsg/getNewMsgCount", this::newMsgCount);
        on("insideMsg/list", this::msgList);
        on("insideMsg/markRead", this::markRead);
        on("insideMsg/markAllRead", this::markAllRead);
        // discovery tab
        on("activity/hot", this::hotActivities);
        on("store/nearby", this::nearbyStores);
        on("article/list", this::articles);
        // my tab
        on("voucher/queryList", this::coupons);
        on("voucher/getNewCount", this::newCouponCount);
        on("myReward/getCommission", this::commission);
        on("agent/teamCount.json", this::agentTeamCount);
        on("consumer-web/dpt/counts", r -> count(r, "insuranceCount"));
        on("vehicle-insurance/dpt/counts", r -> count(r, "vehicleCount"));
        // login, SMS codes, register, login password (LoginApi)
        on("login.json", this::login);
        on("sms/login.json", r -> sms(r, "login", true));
        on("loginByCode.json", this::loginByCode);
        on("sms/register.json", r -> sms(r, "register", false));
        on("register.json", this::register);
        on("sms/findLoginPassword.json", r -> sms(r, "findLoginPassword", true));
        on("user/password/findPassword.json", this::findPassword);
        on("sms/setLoginPassword.json", r -> sms(r, "setLoginPassword", true));
        on("user/password/setPassword.json", this::setPassword);
        on("user/password/modifyPassword.json", this::modifyPassword);
        // finance account (HuijialicaiApi and the RewardEngine paths)
        on("user/userInfo", this::hjlcUserInfo);
        on("user/home", this::home);
        on("teamCount.json", fin((r, m, f) -> ok(teamCount(m))));
        on("teamList.json", fin(this::teamList));
        on("user/accountDetail.json", fin((r, m, f) -> ok(balancesDetail(f))));
        on("user/accountDetailLists.json", fin(this::balanceLog));
        on("user/isAddPayPwd.json", fin((r, m, f) -> ok(string(f, "payPassword") == null ? "true" : "false")));
        on("user/createPayPassword.json", fin(this::createPayPassword));
        on("user/updatePayPassword.json", fin(this::updatePayPassword));
        on("user/findPayPasswordCheck.json", fin(this::checkIdentity));
        on("transfer/transferInfo.json", fin(this::transferInfo));
        on("transfer/doTransferInfo.json", fin(this::doTransfer));
        on("transfer/transfer_list.json", fin(this::transferable));
        on("transfer/orderTransferList.json", fin(this::transfersByStatus));
        on("transfer/tranferStat.json", fin(this::transferStat));
        on("parenter/reward/mine/amount.json", fin((r, m, f) -> ok(rewardAmount(f))));
        on("parenter/reward/mine/rewardList.json", fin((r, m, f) -> ok(page(rewards(f), r.intParam("currentPage", r.intParam("page", 1)), r.intParam("pageSize", 10)))));
        on("reward/v1/settle.json", fin(this::settle));
        on("v1/agent/baseInfo.json", fin(this::agentBaseInfo));
        // RewardEngine / BizEngine paths the Retrofit interfaces do not share
        on("reward/v1/baseInfo.json", fin(this::rewardDetail));
        on("reward/v1/rewardList.json", fin((r, m, f) -> ok(page(rewards(f), r.intParam("page", 1), r.intParam("pageSize", 10)))));
        on("v1/agent/rewardList.json", fin((r, m, f) -> ok(page(rewards(f), r.intParam("page", 1), r.intParam("pageSize", 10)))));
        on("v1/agent/settle.json", fin(this::settle));
        on("user/cashPage.json", fin(this::cashPage));
        on("user/requestCash.json", fin(this::withdraw));
        on("user/findPayPassword.json", this::findPayPassword);
        on("sms/sendCode.json", r -> sms(r, "payPassword", true));
        on("vip/vipInfoList.json", fin((r, m, f) -> ok(arr(list(st.seed, "vipLevels")))));
        on("vip/userLevelInfo.json", fin((r, m, f) -> ok(userVip(f))));
        on("invite/inviteCount.json", fin(this::inviteCount));
        on("invite/inviteList.json", fin((r, m, f) -> ok(page(teamRows(st.direct(longValue(m, "uid", -1))), r.intParam("page", 1), r.intParam("pageSize", 10)))));
        on("user/totalAmount.json", fin((r, m, f) -> ok(homeAccount(f))));
        on("user/invitations", this::invitations);
        on("stat/page.json", this::stat);
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return b.length() - a.length();
            }
        });
    }

    private void on(String path, Route route) {
        table.put(path, route);
        keys.add(path);
    }

    Answer answer(Req r) throws Exception {
        String path = r.path.endsWith("/") && r.path.length() > 1 ? r.path.substring(0, r.path.length() - 1) : r.path;
        for (String key : keys) {
            if (path.equals("/" + key) || path.endsWith("/" + key)) {
                return table.get(key).handle(r);
            }
        }
        Matcher detail = MSG_DETAIL.matcher(path);
        if (detail.matches()) {
            return msgDetail(r, URLDecoder.decode(detail.group(1), "UTF-8"));
        }
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.matches(".*\\.(png|jpe?g|gif|webp)")) {
            return new Answer(200, "image/png", BackendStandIn.png(path));
        }
        if (lower.endsWith(".pdf")) {
            return new Answer(200, "application/pdf", BackendStandIn.pdf(path.substring(path.lastIndexOf('/') + 1)));
        }
        if (lower.endsWith(".html") || lower.endsWith(".htm") || String.valueOf(r.headers.get("accept")).contains("text/html")) {
            return new Answer(200, "text/html;charset=UTF-8", BackendStandIn.html(path));
        }
        JsonObject none = new JsonObject();
        none.addProperty("code", 404);
        none.addProperty("msg", "接口不存在: " + path);
        none.addProperty("statusCode", 404);
        none.addProperty("message", "接口不存在: " + path);
        return Answer.json(404, none);
    }

    // ---- envelopes ----

    static Answer ok(JsonElement data) {
        JsonObject o = platform(200, "成功");
        if (data != null) {
            o.add("data", data);
            o.add("body", data);
        }
        return Answer.json(200, o);
    }

    static Answer ok(String data) {
        return ok(new JsonPrimitive(data));
    }

    static Answer fail(int code, String msg) {
        return Answer.json(200, platform(code, msg));
    }

    private static JsonObject platform(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("statusCode", code);
        o.addProperty("message", msg);
        o.addProperty("time", System.currentTimeMillis());
        return o;
    }

    static Answer v2(JsonElement content) {
        return v2(0, "", content);
    }

    static Answer v2(int code, String msg, JsonElement content) {
        JsonObject head = new JsonObject();
        head.addProperty("code", code);
        head.addProperty("msg", code == 0 ? "成功" : msg);
        JsonObject body = new JsonObject();
        body.addProperty("errorCode", code);
        body.addProperty("errorMsg", msg);
        if (content != null) {
            body.add("content", content);
        }
        JsonObject o = new JsonObject();
        o.add("head", head);
        o.add("body", body);
        return Answer.json(200, o);
    }

    static Answer v2fail(int code, String msg) {
        return v2(code, msg, null);
    }

    // ---- who is asking ----

    /**
     * The member a request names: its session token, else a userId / uid / memberId / memberPin
     * (an unknown or -1 id names nobody), else a mobile, else the member who logged in last
     * (some calls, e.g. the message box, carry no identity besides the sign header).
     */
    private JsonObject who(Req r) {
        Long uid = r.token() == null ? null : st.sessions.get(r.token());
        if (uid != null) {
            return st.member(uid);
        }
        String id = r.param("userId", "uid", "memberId", "memberPin");
        if (id != null) {
            try {
                return st.member(Long.parseLong(id));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (r.param("mobile") != null) {
            return st.byMobile(r.param("mobile"));
        }
        return st.lastLogin == null ? null : st.member(st.lastLogin);
    }

    /** The member whose session token the request carries; a userId sent with it must match. */
    private JsonObject authed(Req r) {
        Long uid = r.token() == null ? null : st.sessions.get(r.token());
        String claimed = r.param("userId", "uid");
        if (uid == null || (claimed != null && !claimed.equals(String.valueOf(uid)))) {
            return null;
        }
        return st.member(uid);
    }

    private Route fin(final FinanceRoute route) {
        return r -> {
            JsonObject m = authed(r);
            if (m == null) {
                return fail(10002, EXPIRED);
            }
            JsonObject f = obj(m, "finance");
            if (f == null) {
                return fail(400, "未开通优选计划账户");
            }
            return route.handle(r, m, f);
        };
    }

    // ---- list helpers ----

    private static JsonArray arr(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    private static List<JsonObject> sorted(List<JsonObject> items, final String key, final boolean descending) {
        List<JsonObject> out = new ArrayList<>(items);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                String x = string(a, key) == null ? "" : string(a, key), y = string(b, key) == null ? "" : string(b, key);
                int c;
                try {
                    c = Double.compare(Double.parseDouble(x), Double.parseDouble(y));
                } catch (NumberFormatException e) {
                    c = x.compareTo(y);
                }
                return descending ? -c : c;
            }
        });
        return out;
    }

    /** Items whose beginTime / endTime window holds now (missing ends are open). */
    private static JsonArray active(List<JsonObject> items) {
        String now = Store.now();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            String begin = string(o, "beginTime"), end = string(o, "endTime");
            if ((begin == null || begin.compareTo(now) <= 0) && (end == null || end.compareTo(now) >= 0)) {
                out.add(o);
            }
        }
        return arr(out);
    }

    private static List<JsonObject> slice(List<JsonObject> all, int page, int per) {
        per = per <= 0 ? 10 : per;
        int from = Math.max(0, (Math.max(page, 1) - 1) * per);
        return from >= all.size() ? new ArrayList<JsonObject>() : all.subList(from, Math.min(all.size(), from + per));
    }

    private static JsonArray page(List<JsonObject> all, int page, int per) {
        return arr(slice(all, page, per));
    }

    /** The V2 paged form {page:{...}, data:[...]}. */
    private static JsonObject paged(List<JsonObject> all, int pageNum, int per) {
        per = per <= 0 ? 10 : per;
        pageNum = Math.max(pageNum, 1);
        int totalPage = Math.max(1, (all.size() + per - 1) / per);
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", pageNum);
        page.addProperty("currentPage", pageNum);
        page.addProperty("numPerPage", per);
        page.addProperty("totalCount", all.size());
        page.addProperty("totalPage", totalPage);
        page.addProperty("nextPageNum", pageNum < totalPage ? pageNum + 1 : pageNum);
        page.addProperty("lastPageNum", pageNum > 1 ? pageNum - 1 : 1);
        JsonObject out = new JsonObject();
        out.add("page", page);
        out.add("data", arr(slice(all, pageNum, per)));
        return out;
    }

    private static String maskMobile(String mobile) {
        return mobile == null || mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    private static JsonArray array(JsonObject o, String key) {
        if (!(o.get(key) instanceof JsonArray)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    // ---- start and home ----

    private Answer constant(Req r) {
        JsonObject constants = obj(st.seed, "constants");
        String code = r.param("code");
        if (code == null || constants == null || !constants.has(code)) {
            return v2fail(404, "常量不存在");
        }
        // errorMsg "111111" marks a found constant; the invite screen checks for it.
        return v2(0, "111111", constants.get(code));
    }

    private List<JsonObject> forRole(List<JsonObject> items, String role) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            JsonElement roles = o.get("roles");
            if (roles == null || (role != null && roles.getAsJsonArray().contains(new JsonPrimitive(role)))) {
                out.add(o);
            }
        }
        return out;
    }

    private JsonArray banners(Req r, String place, int size) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : sorted(forRole(list(st.seed, "banners"), r.param("role")), "sortNo", false)) {
            if (place.equals(string(b, "place")) && (size <= 0 || out.size() < size)) {
                out.add(b);
            }
        }
        return arr(out);
    }

    private Answer popup(Req r) {
        JsonArray popups = active(sorted(forRole(list(st.seed, "popups"), r.param("role")), "sortNo", false));
        return popups.size() == 0 ? v2fail(404, "暂无弹窗") : v2(popups.get(0));
    }

    private Answer recommends(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(st.seed, "recommends")) {
            if (o.has("show") && o.get("show").getAsBoolean()) {
                out.add(o);
            }
        }
        return v2(arr(out));
    }

    // ---- messages (read state is per member) ----

    private List<JsonObject> visibleMessages(JsonObject member, String category) {
        long uid = longValue(member, "uid", -1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject msg : list(st.seed, "messages")) {
            boolean mine = "G".equals(string(msg, "category")) || (member != null && longValue(msg, "receiver", -2) == uid);
            if (mine && (category == null || category.equals(string(msg, "category")))) {
                out.add(msg);
            }
        }
        return sorted(out, "sendTime", true);
    }

    private static boolean isRead(JsonObject msg, JsonObject member) {
        return member != null && array(msg, "readBy").contains(new JsonPrimitive(longValue(member, "uid", -1)));
    }

    private static JsonObject msgView(JsonObject msg, JsonObject member) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"id", "category", "subject", "content", "sendTime", "businessType"}) {
            v.add(key, msg.get(key));
        }
        v.addProperty("receiver", member == null ? "" : string(member, "mobile"));
        v.addProperty("currentStatus", isRead(msg, member) ? "Received" : "New");
        return v;
    }

    private Answer msgList(Req r) {
        JsonObject member = who(r);
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject msg : visibleMessages(member, r.param("category"))) {
            views.add(msgView(msg, member));
        }
        return v2(paged(views, r.intParam("pageNum", 1), r.intParam("numPerPage", 10)));
    }

    private Answer msgDetail(Req r, String id) {
        JsonObject member = who(r);
        for (JsonObject msg : visibleMessages(member, null)) {
            if (id.equals(string(msg, "id"))) {
                return v2(msgView(msg, member));
            }
        }
        return v2fail(404, "消息不存在");
    }

    private Answer newMsgCount(Req r) {
        JsonObject member = who(r);
        int count = 0;
        for (JsonObject msg : visibleMessages(member, null)) {
            count += isRead(msg, member) ? 0 : 1;
        }
        return v2(new JsonPrimitive(count));
    }

    private Answer markRead(Req r) {
        JsonObject member = who(r);
        if (member != null) {
            for (JsonObject msg : visibleMessages(member, r.param("category"))) {
                if (String.valueOf(r.param("msgId")).equals(string(msg, "id"))) {
                    if (!isRead(msg, member)) {
                        array(msg, "readBy").add(longValue(member, "uid", -1));
                    }
                    return v2(new JsonPrimitive(true));
                }
            }
        }
        return v2(new JsonPrimitive(false));
    }

    private Answer markAllRead(Req r) {
        JsonObject member = who(r);
        if (member == null) {
            return v2(new JsonPrimitive(false));
        }
        for (JsonObject msg : visibleMessages(member, r.param("category"))) {
            if (!isRead(msg, member)) {
                array(msg, "readBy").add(longValue(member, "uid", -1));
            }
        }
        return v2(new JsonPrimitive(true));
    }

    // ---- discovery ----

    private Answer hotActivities(Req r) {
        String now = Store.now();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : sorted(list(st.seed, "activities"), "count", true)) {
            if ("Online".equals(string(a, "currentStatus")) && (string(a, "endTime") == null || string(a, "endTime").compareTo(now) >= 0)) {
                out.add(a);
            }
        }
        return v2(arr(out));
    }

    /** Nearest first by great-circle distance from lng/lat; without a position, in seed order. */
    private Answer nearbyStores(Req r) {
        Double lng = null, lat = null;
        try {
            lng = Double.valueOf(r.param("lng"));
            lat = Double.valueOf(r.param("lat"));
        } catch (Exception e) {
            lng = null;
        }
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject store : list(st.seed, "stores")) {
            JsonObject v = new JsonObject();
            for (String key : new String[]{"id", "name", "address", "tel", "avatar", "city", "businessHours"}) {
                v.add(key, store.get(key));
            }
            v.addProperty("location", string(store, "lng") + "," + string(store, "lat"));
            if (lng != null) {
                double km = distanceKm(lat, lng, store.get("lat").getAsDouble(), store.get("lng").getAsDouble());
                v.addProperty("km", km);
                v.addProperty("distance", km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km));
            } else {
                v.addProperty("distance", "");
            }
            views.add(v);
        }
        if (lng != null) {
            views = sorted(views, "km", false);
        }
        int size = r.intParam("size", views.size());
        JsonArray out = new JsonArray();
        for (JsonObject v : views.subList(0, Math.max(0, Math.min(size, views.size())))) {
            v.remove("km");
            out.add(v);
        }
        return v2(out);
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Answer articles(Req r) {
        String category = r.param("category");
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject a : sorted(list(st.seed, "articles"), "publishTime", true)) {
            if (category == null || category.equals(string(a, "category"))) {
                JsonObject v = a.deepCopy();
                v.remove("category");
                v.addProperty("url", "{base}/web/article-" + string(a, "id") + ".html");
                v.addProperty("avatarUrl", "{base}/img/article_" + string(a, "id") + ".png");
                v.addProperty("content", string(a, "summary"));
                views.add(v);
            }
        }
        return v2(paged(views, r.intParam("pageNum", 1), r.intParam("numPerPage", 10)));
    }

    // ---- my tab: coupons, commission, counts ----

    /** A "New" coupon past its validEndTime reads as "Expire". */
    private static String couponStatus(JsonObject c) {
        String status = string(c, "currentStatus");
        String end = string(c, "validEndTime");
        return "New".equalsIgnoreCase(status) && end != null && end.compareTo(Store.now()) < 0 ? "Expire" : status;
    }

    private List<JsonObject> couponsOf(String memberId, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : sorted(list(st.seed, "coupons"), "validEndTime", true)) {
            String now = couponStatus(c);
            boolean match = status == null || status.equalsIgnoreCase(now)
                    || ("Used".equalsIgnoreCase(status) && "Locked".equalsIgnoreCase(now));
            if (String.valueOf(memberId).equals(string(c, "memberId")) && match) {
                JsonObject v = c.deepCopy();
                v.addProperty("currentStatus", now);
                out.add(v);
            }
        }
        return out;
    }

    private Answer coupons(Req r) {
        return v2(paged(couponsOf(r.param("memberId"), r.param("status")), r.intParam("pageNum", 1), r.intParam("numPerPage", 10)));
    }

    private Answer newCouponCount(Req r) {
        return v2(new JsonPrimitive(couponsOf(r.param("memberId"), "New").size()));
    }

    private Answer commission(Req r) {
        JsonObject m = who(r);
        JsonObject f = obj(m, "finance");
        JsonObject c = new JsonObject();
        BigDecimal unsettled = sum(rewardsWith(f, 1), "amount");
        BigDecimal settled = sum(rewardsWith(f, 4), "amount");
        BigDecimal withdrawn = BigDecimal.ZERO;
        for (JsonObject log : list(f, "balanceLog")) {
            if ("1".equals(string(log, "type")) && "1".equals(string(log, "status"))) {
                withdrawn = withdrawn.add(decimal(log, "changeAmount").negate());
            }
        }
        c.addProperty("balanceAmount", money(decimal(f, "cash")));
        c.addProperty("frozenAmount", money(decimal(f, "accounted")));
        c.addProperty("totalWithdrawAmount", money(withdrawn));
        c.addProperty("unfinished", money(unsettled));
        c.addProperty("unfinishedtotal", money(unsettled));
        c.addProperty("unsettledAmount", money(unsettled));
        c.addProperty("lcUnsettledAmount", money(unsettled));
        c.addProperty("bxSettledAmount", BigDecimal.ZERO);
        c.addProperty("bxUnsettledAmount", BigDecimal.ZERO);
        c.addProperty("cxUnsettledAmount", BigDecimal.ZERO);
        c.addProperty("totalSettledAmount", money(settled));
        c.addProperty("balances", money(decimal(f, "balances")).toPlainString());
        c.addProperty("leijitotal", money(unsettled.add(settled)).toPlainString());
        c.addProperty("uid", m == null ? "" : string(m, "uid"));
        c.addProperty("userId", m == null ? "" : string(m, "uid"));
        return ok(c);
    }

    private JsonObject teamCount(JsonObject m) {
        long uid = longValue(m, "uid", -1);
        List<JsonObject> team = new ArrayList<>(st.direct(uid));
        team.addAll(st.indirect(uid));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(c.getTime());
        int fresh = 0;
        for (JsonObject t : team) {
            fresh += String.valueOf(string(t, "registered")).startsWith(yesterday) ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", team.size());
        o.addProperty("yesterdayCount", fresh);
        return o;
    }

    private Answer agentTeamCount(Req r) {
        JsonObject m = who(r);
        return m == null ? fail(400, "用户不存在") : ok(teamCount(m));
    }

    private Answer count(Req r, String key) {
        JsonObject m = who(r);
        return m == null ? fail(10002, EXPIRED) : ok(String.valueOf(longValue(m, key, 0)));
    }

    private Answer stat(Req r) {
        String type = r.param("type") == null ? "" : r.param("type");
        Integer n = st.stats.get(type);
        st.stats.put(type, n == null ? 1 : n + 1);
        return ok(String.valueOf(st.stats.get(type)));
    }

    private Answer invitations(Req r) {
        JsonObject m = who(r);
        JsonObject o = platform(m == null ? 10002 : 200, m == null ? EXPIRED : "成功");
        if (m != null) {
            o.addProperty("num", String.valueOf(st.direct(longValue(m, "uid", -1)).size()));
        }
        return Answer.json(200, o);
    }

    // ---- login, SMS codes, register, login password ----

    private JsonObject user(JsonObject m, String token, String mac) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", longValue(m, "uid", -1));
        u.addProperty("mobile", string(m, "mobile"));
        u.addProperty("token", token);
        u.addProperty("mac", mac);
        u.addProperty("userType", string(m, "userType"));
        u.addProperty("role", string(m, "userType"));
        u.addProperty("platformOrgId", longValue(m, "platformOrgId", 0));
        boolean hasPassword = string(m, "password") != null;
        u.addProperty("existPassord", hasPassword ? "true" : "false");
        u.addProperty("setPassword", hasPassword);
        u.addProperty("isDisable", "0");
        JsonObject inviter = st.member(longValue(m, "inviter", -1));
        u.addProperty("recommendMobile", inviter == null ? "" : string(inviter, "mobile"));
        u.addProperty("activeTime", System.currentTimeMillis());
        return u;
    }

    private Answer login(Req r) {
        JsonObject m = st.byMobile(r.param("mobile", "username", "account"));
        if (m == null || !Store.passwordMatches(string(m, "password"), r.param("password", "pwd", "loginPwd"))) {
            return fail(401, "用户名或密码错误");
        }
        return ok(user(m, st.login(m), r.param("mac")));
    }

    private Answer sms(Req r, String purpose, boolean mustExist) {
        String mobile = r.param("mobile", "phone");
        if (mobile == null && authed(r) != null) {
            mobile = string(authed(r), "mobile");
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return fail(400, "请输入正确的手机号");
        }
        boolean exists = st.byMobile(mobile) != null;
        if (mustExist && !exists) {
            return fail(400, "该手机号未注册");
        }
        if (!mustExist && exists) {
            return fail(400, "该手机号已注册");
        }
        st.sendCode(mobile, purpose);
        return ok("true");
    }

    private static String code(Req r) {
        return r.param("code", "smsCode", "verifyCode", "msgCode", "validateCode");
    }

    private Answer loginByCode(Req r) {
        String mobile = r.param("mobile");
        JsonObject m = st.byMobile(mobile);
        if (m == null) {
            return fail(400, "该手机号未注册");
        }
        if (!st.checkCode(mobile, "login", code(r))) {
            return fail(400, "验证码错误或已失效");
        }
        return ok(user(m, st.login(m), r.param("mac")));
    }

    private Answer register(Req r) {
        String mobile = r.param("mobile");
        if (mobile == null || st.byMobile(mobile) != null) {
            return fail(400, mobile == null ? "请输入正确的手机号" : "该手机号已注册");
        }
        if (!st.checkCode(mobile, "register", code(r))) {
            return fail(400, "验证码错误或已失效");
        }
        JsonObject inviter = st.byMobile(r.param("recommendMobile", "inviteMobile", "recommendCode"));
        String recommender = r.param("recommenderId");
        if (inviter == null && recommender != null && recommender.matches("\\d+")) {
            inviter = st.member(Long.parseLong(recommender));
        }
        JsonObject m = st.addMember(mobile, r.param("password", "pwd", "loginPwd"), inviter == null ? null : longValue(inviter, "uid", -1));
        return ok(user(m, st.login(m), r.param("mac")));
    }

    private Answer findPassword(Req r) {
        String mobile = r.param("mobile");
        JsonObject m = st.byMobile(mobile);
        String password = r.param("newPassword", "password", "loginPwd", "newLoginPwd", "pwd");
        if (m == null) {
            return fail(400, "该手机号未注册");
        }
        if (password == null) {
            return fail(400, "请输入新密码");
        }
        if (!st.checkCode(mobile, "findLoginPassword", code(r))) {
            return fail(400, "验证码错误或已失效");
        }
        m.addProperty("password", password);
        return ok("true");
    }

    private Answer setPassword(Req r) {
        JsonObject m = authed(r);
        if (m == null) {
            return fail(10002, EXPIRED);
        }
        String password = r.param("loginPwd", "password", "newLoginPwd");
        if (password == null) {
            return fail(400, "请输入密码");
        }
        if (!st.checkCode(string(m, "mobile"), "setLoginPassword", code(r))) {
            return fail(400, "验证码错误或已失效");
        }
        m.addProperty("password", password);
        return ok("true");
    }

    private Answer modifyPassword(Req r) {
        JsonObject m = authed(r);
        if (m == null) {
            return fail(10002, EXPIRED);
        }
        if (!Store.passwordMatches(string(m, "password"), r.param("oldLoginPwd", "oldPassword"))) {
            return fail(400, "原密码错误");
        }
        String password = r.param("newLoginPwd", "newPassword");
        if (password == null) {
            return fail(400, "请输入新密码");
        }
        m.addProperty("password", password);
        return ok("true");
    }

    // ---- finance account ----

    private Answer hjlcUserInfo(Req r) {
        JsonObject m = authed(r) != null ? authed(r) : who(r);
        String token = m == null ? null : st.latestToken.get(longValue(m, "uid", -1));
        if (token == null) {
            return fail(10002, EXPIRED);
        }
        JsonObject f = obj(m, "finance");
        if (f == null) {
            return fail(400, "未开通优选计划账户");
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", longValue(m, "uid", -1));
        u.addProperty("token", token);
        u.addProperty("mobile", string(m, "mobile"));
        u.addProperty("realityName", string(f, "realityName"));
        u.addProperty("level", string(userVip(f), "level"));
        u.addProperty("role", string(m, "userType"));
        if (obj(f, "bank") != null) {
            u.add("bank", f.get("bank"));
        }
        return ok(u);
    }

    private static BigDecimal sum(List<JsonObject> items, String key) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : items) {
            total = total.add(decimal(o, key));
        }
        return total;
    }

    private static List<JsonObject> withStatus(List<JsonObject> items, int status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if (longValue(o, "status", -1) == status) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject homeAccount(JsonObject f) {
        JsonObject a = new JsonObject();
        BigDecimal total = decimal(f, "balances").add(sum(list(f, "holdings"), "amount")).add(sum(withStatus(list(f, "transfers"), 1), "amount"));
        a.addProperty("totalAsset", money(total));
        a.addProperty("availableAmount", money(decimal(f, "cash")));
        return a;
    }

    private Answer home(Req r) {
        JsonObject m = authed(r);
        return m == null ? fail(10002, EXPIRED) : ok(homeAccount(obj(m, "finance")));
    }

    private List<JsonObject> teamRows(List<JsonObject> members) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : sorted(members, "registered", true)) {
            JsonObject row = new JsonObject();
            row.addProperty("name", string(t, "name"));
            row.addProperty("mobile", maskMobile(string(t, "mobile")));
            row.addProperty("registerTime", string(t, "registered"));
            row.addProperty("bindCard", t.has("bindCard") && t.get("bindCard").getAsBoolean());
            row.addProperty("invest", t.has("invest") && t.get("invest").getAsBoolean());
            rows.add(row);
        }
        return rows;
    }

    private Answer teamList(Req r, JsonObject m, JsonObject f) {
        long uid = longValue(m, "uid", -1);
        List<JsonObject> members = r.intParam("type", 1) == 2 ? st.indirect(uid) : st.direct(uid);
        return ok(page(teamRows(members), r.intParam("page", 1), r.intParam("pageSize", 10)));
    }

    private Answer inviteCount(Req r, JsonObject m, JsonObject f) {
        JsonObject o = new JsonObject();
        o.addProperty("inviteCount", st.direct(longValue(m, "uid", -1)).size());
        return ok(o);
    }

    private static JsonObject balancesDetail(JsonObject f) {
        JsonObject o = new JsonObject();
        o.addProperty("balances", money(decimal(f, "balances")));
        o.addProperty("accounted", money(decimal(f, "accounted")));
        o.addProperty("cash", money(decimal(f, "cash")));
        return o;
    }

    private Answer balanceLog(Req r, JsonObject m, JsonObject f) {
        return ok(page(sorted(list(f, "balanceLog"), "createTime", true), r.intParam("page", 1), r.intParam("pageSize", 10)));
    }

    private Answer cashPage(Req r, JsonObject m, JsonObject f) {
        JsonObject bank = obj(f, "bank");
        if (bank == null) {
            return fail(400, "请先绑定银行卡");
        }
        String card = String.valueOf(string(bank, "cardNo"));
        JsonObject o = new JsonObject();
        o.addProperty("balances", money(decimal(f, "cash")));
        o.addProperty("bankName", string(bank, "bankName"));
        o.addProperty("cardNo", card.length() > 4 ? card.substring(card.length() - 4) : card);
        return ok(o);
    }

    /** Checks the pay password the request carries; null when it is right. */
    private static Answer payPasswordProblem(JsonObject f, String given) {
        if (string(f, "payPassword") == null) {
            return fail(400, "请先设置交易密码");
        }
        return Store.passwordMatches(string(f, "payPassword"), given) ? null : fail(400, "交易密码错误");
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.replace(",", ""));
        } catch (Exception e) {
            return null;
        }
    }

    private void log(JsonObject f, BigDecimal change, String type) {
        JsonObject entry = new JsonObject();
        entry.addProperty("createTime", Store.now());
        entry.addProperty("changeAmount", money(change).toPlainString());
        entry.addProperty("type", type);
        entry.addProperty("status", "1");
        entry.addProperty("detailDesc", "");
        array(f, "balanceLog").add(entry);
    }

    private Answer withdraw(Req r, JsonObject m, JsonObject f) {
        Answer problem = payPasswordProblem(f, r.param("password"));
        if (problem != null) {
            return problem;
        }
        if (obj(f, "bank") == null) {
            return fail(400, "请先绑定银行卡");
        }
        BigDecimal amount = amount(String.valueOf(r.param("amount")));
        if (amount == null || amount.signum() <= 0) {
            return fail(400, "请输入正确的提现金额");
        }
        if (amount.compareTo(decimal(f, "cash")) > 0) {
            return fail(400, "可提现余额不足");
        }
        f.addProperty("cash", money(decimal(f, "cash").subtract(amount)));
        f.addProperty("balances", money(decimal(f, "balances").subtract(amount)));
        log(f, amount.negate(), "1");
        return ok("true");
    }

    // ---- pay password ----

    private Answer createPayPassword(Req r, JsonObject m, JsonObject f) {
        if (string(f, "payPassword") != null) {
            return fail(400, "您已经设置过交易密码");
        }
        String password = r.param("payPassword", "password");
        if (password == null) {
            return fail(400, "请输入交易密码");
        }
        f.addProperty("payPassword", password);
        return ok("true");
    }

    private Answer updatePayPassword(Req r, JsonObject m, JsonObject f) {
        if (string(f, "payPassword") == null) {
            return fail(400, "请先设置交易密码");
        }
        if (!Store.passwordMatches(string(f, "payPassword"), r.param("oldPassword"))) {
            return fail(400, "原交易密码错误");
        }
        if (r.param("newPassword") == null) {
            return fail(400, "请输入新交易密码");
        }
        f.addProperty("payPassword", r.param("newPassword"));
        return ok("true");
    }

    private Answer checkIdentity(Req r, JsonObject m, JsonObject f) {
        boolean same = String.valueOf(string(m, "mobile")).equals(r.param("mobile"))
                && String.valueOf(string(f, "idCard")).equalsIgnoreCase(String.valueOf(r.param("idCard")))
                && String.valueOf(string(f, "realityName")).equals(r.param("realName"));
        return same ? ok("true") : fail(400, "身份信息与账户不一致");
    }

    private Answer findPayPassword(Req r) {
        JsonObject m = authed(r) != null ? authed(r) : st.byMobile(r.param("mobile"));
        JsonObject f = obj(m, "finance");
        if (f == null) {
            return fail(400, "未开通优选计划账户");
        }
        if (r.param("newPassword") == null) {
            return fail(400, "请输入新交易密码");
        }
        if (!st.checkCode(string(m, "mobile"), "payPassword", code(r))) {
            return fail(400, "验证码错误或已失效");
        }
        f.addProperty("payPassword", r.param("newPassword"));
        return ok("true");
    }

    // ---- VIP ----

    private JsonObject userVip(JsonObject f) {
        long points = longValue(f, "points", 0);
        List<JsonObject> levels = sorted(list(st.seed, "vipLevels"), "minValue", false);
        JsonObject current = levels.get(0), next = null;
        for (int i = 0; i < levels.size(); i++) {
            if (longValue(levels.get(i), "minValue", 0) <= points) {
                current = levels.get(i);
                next = i + 1 < levels.size() ? levels.get(i + 1) : null;
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("level", string(current, "level"));
        v.addProperty("points", String.valueOf(points));
        v.addProperty("nextLevel", next == null ? "" : string(next, "level"));
        v.addProperty("nextLevelPoints", next == null ? "" : string(next, "minValue"));
        return v;
    }

    // ---- rewards and settling ----

    private static List<JsonObject> rewardsWith(JsonObject f, int status) {
        return withStatus(list(f, "rewards"), status);
    }

    private static List<JsonObject> rewards(JsonObject f) {
        return sorted(list(f, "rewards"), "ruleDate", true);
    }

    private JsonObject rewardAmount(JsonObject f) {
        JsonObject o = new JsonObject();
        o.addProperty("noSettledAmount", money(sum(rewardsWith(f, 1), "amount")));
        o.addProperty("settledAmount", money(sum(rewardsWith(f, 4), "amount")));
        o.add("settledRule", st.seed.get("settledRule"));
        return o;
    }

    private Answer agentBaseInfo(Req r, JsonObject m, JsonObject f) {
        JsonObject o = new JsonObject();
        o.addProperty("totalReward", money(sum(list(f, "rewards"), "amount")));
        o.addProperty("unfinishedReward", money(sum(rewardsWith(f, 1), "amount")));
        o.addProperty("balances", money(decimal(f, "balances")));
        o.addProperty("hasData", list(f, "rewards").isEmpty() ? "false" : "true");
        o.add("closingInfo", new JsonObject());
        o.addProperty("inviteCount", st.direct(longValue(m, "uid", -1)).size());
        return ok(o);
    }

    private Answer rewardDetail(Req r, JsonObject m, JsonObject f) {
        JsonObject rule = obj(st.seed, "settledRule");
        Calendar c = Calendar.getInstance();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-", Locale.CHINESE);
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        JsonObject config = new JsonObject();
        config.addProperty("closingStartTime", day.format(c.getTime()) + String.format("%02d 00:00:00", Math.min(last, longValue(rule, "beginDay", 1))));
        config.addProperty("closingEndTime", day.format(c.getTime()) + String.format("%02d 23:59:59", Math.min(last, longValue(rule, "endDay", last))));
        JsonObject o = new JsonObject();
        o.addProperty("totalReward", money(sum(list(f, "rewards"), "amount")));
        o.addProperty("unfinishedReward", money(sum(rewardsWith(f, 1), "amount")));
        o.add("rewardConfig", config);
        return ok(o);
    }

    /** Settles every unsettled reward into the balance, inside the rule's days and over its minimum. */
    private Answer settle(Req r, JsonObject m, JsonObject f) {
        Answer problem = payPasswordProblem(f, r.param("password"));
        if (problem != null) {
            return problem;
        }
        JsonObject rule = obj(st.seed, "settledRule");
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (today < longValue(rule, "beginDay", 1) || today > longValue(rule, "endDay", 31)) {
            return fail(400, "不在结算期内，请于每月" + longValue(rule, "beginDay", 1) + "日至" + longValue(rule, "endDay", 31) + "日结算");
        }
        List<JsonObject> open = rewardsWith(f, 1);
        BigDecimal total = sum(open, "amount");
        if (total.signum() <= 0 || total.compareTo(BigDecimal.valueOf(longValue(rule, "minAmount", 0))) < 0) {
            return fail(400, "未结算金额不足" + longValue(rule, "minAmount", 0) + "元，暂不能结算");
        }
        for (JsonObject reward : open) {
            reward.addProperty("status", 4);
        }
        f.addProperty("balances", money(decimal(f, "balances").add(total)));
        f.addProperty("cash", money(decimal(f, "cash").add(total)));
        log(f, total, "4");
        return ok("true");
    }

    // ---- transfers ----

    private JsonObject product(String id) {
        for (JsonObject p : list(st.seed, "products")) {
            if (String.valueOf(id).equals(string(p, "id"))) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject holding(JsonObject f, String id) {
        for (JsonObject h : list(f, "holdings")) {
            if (String.valueOf(id).equals(string(h, "id"))) {
                return h;
            }
        }
        return null;
    }

    private Answer transferable(Req r, JsonObject m, JsonObject f) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : list(f, "holdings")) {
            if (decimal(h, "amount").signum() > 0) {
                JsonObject row = new JsonObject();
                row.add("id", h.get("id"));
                row.addProperty("productName", string(product(string(h, "productId")), "name"));
                row.addProperty("amount", money(decimal(h, "amount")));
                row.addProperty("expectedIncome", money(decimal(h, "expectedIncome")));
                row.addProperty("finishAmount", money(decimal(h, "originalAmount").subtract(decimal(h, "amount"))));
                row.addProperty("expiryDate", string(h, "expiryDate"));
                rows.add(row);
            }
        }
        return ok(page(rows, r.intParam("page", 1), r.intParam("pageSize", 10)));
    }

    private Answer transfersByStatus(Req r, JsonObject m, JsonObject f) {
        List<JsonObject> rows = withStatus(sorted(list(f, "transfers"), "transferBegin", true), r.intParam("status", -1));
        return ok(page(rows, r.intParam("page", 1), r.intParam("pageSize", 10)));
    }

    private Answer transferStat(Req r, JsonObject m, JsonObject f) {
        List<JsonObject> transfers = list(f, "transfers");
        JsonObject o = new JsonObject();
        o.addProperty("tranfer", money(sum(list(f, "holdings"), "amount")));
        o.addProperty("tranfering", money(sum(withStatus(transfers, 1), "amount")));
        o.addProperty("tranfered", money(sum(withStatus(transfers, 2), "finishAmount")));
        o.addProperty("fail", money(sum(withStatus(transfers, 3), "amount")));
        return ok(o);
    }

    private Answer transferInfo(Req r, JsonObject m, JsonObject f) {
        JsonObject h = holding(f, r.param("id"));
        JsonObject p = h == null ? null : product(string(h, "productId"));
        if (p == null) {
            return fail(400, "持有订单不存在");
        }
        JsonObject orders = new JsonObject();
        orders.addProperty("id", string(h, "id"));
        orders.addProperty("productName", string(p, "name"));
        orders.addProperty("originalAmount", money(decimal(h, "originalAmount")));
        orders.addProperty("amount", money(decimal(h, "amount")));
        JsonObject o = new JsonObject();
        o.add("orders", orders);
        o.add("product", p);
        o.add("transferConfig", st.seed.get("transferConfig"));
        return ok(o);
    }

    private static long daysSince(String dateTime) {
        Date start = Store.parse(dateTime);
        if (start == null) {
            return 0;
        }
        Calendar a = Calendar.getInstance(), b = Calendar.getInstance();
        a.setTime(start);
        for (Calendar c : new Calendar[]{a, b}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return (b.getTimeInMillis() - a.getTimeInMillis()) / (24L * 3600 * 1000);
    }

    /**
     * Applies for a transfer: checks the pay password, the amount against the product minimum and
     * the holding, the discount against the config; the fee and expected income follow the rule
     * the transfer screen shows (fee rate grows monthly up to feeMax).
     */
    private Answer doTransfer(Req r, JsonObject m, JsonObject f) {
        JsonObject h = holding(f, r.param("id"));
        JsonObject p = h == null ? null : product(string(h, "productId"));
        if (p == null) {
            return fail(400, "持有订单不存在");
        }
        Answer problem = payPasswordProblem(f, r.param("password"));
        if (problem != null) {
            return problem;
        }
        JsonObject config = obj(st.seed, "transferConfig");
        BigDecimal amount = amount(String.valueOf(r.param("amount")));
        if (amount == null || amount.compareTo(decimal(p, "minTransferAmount")) < 0) {
            return fail(400, "转让金额需不小于" + decimal(p, "minTransferAmount").toPlainString() + "元");
        }
        if (amount.compareTo(decimal(h, "amount")) > 0) {
            return fail(400, "转让金额超过可转让金额");
        }
        int discount = r.intParam("discountscale", -1);
        if (discount < decimal(config, "minIncomeDiscount").intValue() || discount > decimal(config, "maxIncomeDiscount").intValue()) {
            return fail(400, "折让比例超出范围");
        }
        long days = daysSince(string(p, "effectiveDate"));
        int month = (int) (days * 1.0 / 30 - 1 + 0.5);
        double rate = Double.parseDouble(string(config, "feeBase")) * 0.01;
        if (month > 0) {
            rate = Math.min(rate + Double.parseDouble(string(config, "feeIncrement")) * 0.01 * month, Double.parseDouble(string(config, "feeMax")) * 0.01);
        }
        BigDecimal fee = money(new BigDecimal(rate).multiply(amount));
        BigDecimal income = amount.multiply(BigDecimal.valueOf(Double.parseDouble(string(p, "expectedProfit")) * 0.01))
                .multiply(BigDecimal.valueOf(days))
                .divide(BigDecimal.valueOf(Long.parseLong(string(p, "yearDay"))), 8, BigDecimal.ROUND_HALF_UP)
                .add(amount).setScale(2, BigDecimal.ROUND_HALF_UP)
                .subtract(fee).subtract(amount)
                .multiply(BigDecimal.valueOf(1 - discount * 0.01))
                .add(amount).setScale(2, BigDecimal.ROUND_HALF_UP);
        long id = st.nextId();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, (int) longValue(p, "transferPeriod", 7));
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.add("holdingId", h.get("id"));
        t.addProperty("productName", string(p, "name"));
        t.addProperty("amount", money(amount));
        t.addProperty("finishAmount", BigDecimal.ZERO);
        t.addProperty("expectedIncome", income);
        t.addProperty("status", 1);
        t.addProperty("transferBegin", Store.now());
        t.addProperty("transferEnd", Store.format(end.getTime()));
        t.addProperty("expiryDate", string(h, "expiryDate"));
        t.addProperty("discountscale", String.valueOf(discount));
        t.addProperty("fee", fee);
        t.addProperty("income", income);
        t.addProperty("tansferNum", "ZR" + id);
        array(f, "transfers").add(t);
        h.addProperty("amount", money(decimal(h, "amount").subtract(amount)));
        JsonObject back = new JsonObject();
        for (String key : new String[]{"productName", "amount", "discountscale", "income", "fee", "tansferNum"}) {
            back.add(key, t.get(key));
        }
        return ok(back);
    }
}
