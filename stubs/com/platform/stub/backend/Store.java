/*
 * Backend stand-in (not the product's server): the in-memory store behind BackendStandIn.
 * It is seeded from seed.json beside this file and keeps what the requests change: members,
 * sessions (token -> member), SMS codes the stand-in "sends" in place of the SMS gateway,
 * read marks, balances, rewards, transfers and stats.
 */
package com.platform.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    static final String SEED = "seed.json";
    static final String SEED_IN_TREE = "stubs/com/platform/stub/backend/" + SEED;
    /**
     * The sign is required and the time part optional, so "@-3d" gives groups "-3" and "d", while
     * "@+30d 10:00:00" also fills the hour, minute and second groups.
     */
    private static final Pattern RELATIVE_DATE = Pattern.compile("@([+-]\\d+)([dh])(?: (\\d\\d):(\\d\\d):(\\d\\d))?");
    /**
     * Five minutes, 300000 ms; checkCode accepts a code whose age is at most this.
     */
    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000L;

    final JsonObject seed;
    String base = "";
    final Map<String, Long> sessions = new HashMap<>();        // token -> uid
    /**
     * Only the newest token per member is kept here, while sessions still holds every earlier
     * token, so older tokens keep resolving.
     */
    final Map<Long, String> latestToken = new HashMap<>();     // uid -> newest token
    private final Map<String, String> codes = new HashMap<>(); // mobile|purpose -> code
    private final Map<String, Long> codeTimes = new HashMap<>();
    final Map<String, String> lastCodeByMobile = new java.util.concurrent.ConcurrentHashMap<>();
    final Map<String, Integer> stats = new HashMap<>();
    Long lastLogin;
    /**
     * Counter for nextId; the first call returns 20001.
     */
    private long nextId = 20000;
    private final SecureRandom random = new SecureRandom();

    private Store(JsonObject seed) {
        this.seed = seed;
    }

    /**
     * Reads the seed from -Djhj.seed=<file>, else from the class path next to this class, else
     * from stubs/... under the working directory (or a parent of it).
     */
    static Store load() throws java.io.IOException {
        Reader reader = null;
        String path = System.getProperty("jhj.seed");
        if (path != null) {
            reader = new InputStreamReader(new java.io.FileInputStream(path), StandardCharsets.UTF_8);
        } else {
            InputStream in = Store.class.getResourceAsStream(SEED);
            if (in != null) {
                reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            } else {
                // Walks from the working directory up to the file system root, trying stubs/...
                // under each directory and stopping at the first that exists.
                for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null && reader == null; dir = dir.getParentFile()) {
                    File f = new File(dir, SEED_IN_TREE);
                    if (f.isFile()) {
                        reader = new InputStreamReader(new java.io.FileInputStream(f), StandardCharsets.UTF_8);
                    }
                }
            }
        }
        if (reader == null) {
            throw new java.io.FileNotFoundException("backend stand-in seed not found: " + SEED_IN_TREE);
        }
        try {
            JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
            // Dates are fixed once, at load time, so "@-2h" means two hours before the store was
            // built, not before a later request.
            resolveDates(root, new Date());
            return new Store(root);
        } finally {
            reader.close();
        }
    }

    /** Turns "@-3d", "@+30d 10:00:00", "@-2h" into "yyyy-MM-dd HH:mm:ss" relative to now. */
    private static JsonElement resolveDates(JsonElement e, Date now) {
        if (e.isJsonObject()) {
            for (Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                // Objects and arrays are rewritten in place, so the root passed in is the tree
                // that ends up in the Store.
                entry.setValue(resolveDates(entry.getValue(), now));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveDates(array.get(i), now));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DATE.matcher(e.getAsString());
            if (m.matches()) {
                Calendar c = Calendar.getInstance();
                c.setTime(now);
                // "@+30d 10:00:00" adds 30 days and then sets the clock to 10:00:00; "@-2h"
                // subtracts two hours and keeps the minutes and seconds, with Calendar rolling the
                // date back when needed.
                c.add("d".equals(m.group(2)) ? Calendar.DATE : Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(1)));
                if (m.group(3) != null) {
                    c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(3)));
                    c.set(Calendar.MINUTE, Integer.parseInt(m.group(4)));
                    c.set(Calendar.SECOND, Integer.parseInt(m.group(5)));
                }
                return new JsonPrimitive(format(c.getTime()));
            }
        }
        return e;
    }

    // ---- plain JSON helpers ----

    static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        // getAsString also turns a number into its text, so a numeric field still reads as a
        // string.
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static BigDecimal decimal(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        // Built from the value's text, so 0.1 in the seed stays exactly 0.1; a value that is not
        // numeric text throws NumberFormatException.
        return e == null || e.isJsonNull() ? BigDecimal.ZERO : new BigDecimal(e.getAsString());
    }

    static long longValue(JsonObject o, String key, long def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsLong();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonObject() ? null : e.getAsJsonObject();
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                // Every element must be a JSON object; Gson throws IllegalStateException for any
                // other kind.
                out.add(item.getAsJsonObject());
            }
        }
        return out;
    }

    static BigDecimal money(BigDecimal v) {
        // Two decimals rounding half up, e.g. 1.005 gives 1.01 and 2.344 gives 2.34.
        return v.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    static String format(Date date) {
        // A new SimpleDateFormat per call, so no formatter instance is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(date);
    }

    static Date parse(String text) {
        try {
            // Any failure, null text included, gives null rather than an exception.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    static String now() {
        return format(new Date());
    }

    static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits (a negative byte as its unsigned
                // value), so the result is always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Every Java platform must provide MD5, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }

    /** A stored password matches what the app sends, whether either side is plain or md5Hex. */
    static boolean passwordMatches(String stored, String given) {
        if (stored == null || given == null || given.isEmpty()) {
            return false;
        }
        // Stored "abc" matches given "abc", given md5Hex("abc") in either case, and a stored hash
        // matches the plain password whose md5Hex equals it.
        return given.equals(stored) || given.equalsIgnoreCase(md5Hex(stored)) || md5Hex(given).equalsIgnoreCase(stored);
    }

    // ---- members ----

    List<JsonObject> members() {
        // A fresh list, but it holds the seed's own member objects, so changing a member changes
        // the seed, while adding to the list does not.
        return list(seed, "members");
    }

    JsonObject member(long uid) {
        for (JsonObject m : members()) {
            if (longValue(m, "uid", -1) == uid) {
                return m;
            }
        }
        return null;
    }

    JsonObject byMobile(String mobile) {
        for (JsonObject m : members()) {
            if (mobile != null && mobile.equals(string(m, "mobile"))) {
                return m;
            }
        }
        return null;
    }

    List<JsonObject> direct(long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : members()) {
            if (longValue(m, "inviter", -1) == uid) {
                out.add(m);
            }
        }
        return out;
    }

    List<JsonObject> indirect(long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : direct(uid)) {
            // Only the second level: if A invited B and B invited C, indirect(A) is [C], and C's
            // invitees are not included.
            out.addAll(direct(longValue(d, "uid", -1)));
        }
        return out;
    }

    JsonObject addMember(String mobile, String password, Long inviter) {
        JsonObject m = new JsonObject();
        // One more than the largest uid, never below 10001: uids 10001 and 10005 give 10006, and
        // an empty list gives 10001.
        long uid = 10001;
        for (JsonObject other : members()) {
            uid = Math.max(uid, longValue(other, "uid", 0) + 1);
        }
        m.addProperty("uid", uid);
        m.addProperty("mobile", mobile);
        m.addProperty("password", password);
        m.addProperty("userType", "1");
        m.addProperty("platformOrgId", 2);
        m.addProperty("name", "");
        if (inviter != null) {
            m.addProperty("inviter", inviter);
        }
        m.addProperty("registered", now());
        m.addProperty("bindCard", false);
        m.addProperty("invest", false);
        // Assumes the seed already has a "members" array, which is where members() reads from.
        seed.getAsJsonArray("members").add(m);
        return m;
    }

    String login(JsonObject member) {
        // 16 random bytes, written as 32 hex characters.
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        long uid = longValue(member, "uid", -1);
        sessions.put(token.toString(), uid);
        latestToken.put(uid, token.toString());
        lastLogin = uid;
        return token.toString();
    }

    synchronized long nextId() {
        // Synchronized so that concurrent callers each get a different id.
        return ++nextId;
    }

    // ---- SMS gateway stand-in ----

    String sendCode(String mobile, String purpose) {
        // Zero-padded to six digits, e.g. 4217 gives "004217".
        String code = String.format("%06d", random.nextInt(1000000));
        // A new code for the same mobile and purpose replaces the old one and restarts its
        // five-minute window.
        codes.put(mobile + "|" + purpose, code);
        codeTimes.put(mobile + "|" + purpose, System.currentTimeMillis());
        // Kept across purposes and not cleared by checkCode, so it still holds a code after that
        // code is used up.
        lastCodeByMobile.put(mobile, code);
        System.out.println("[backend-sms] to " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    /** A code is checked once: any check uses it up. */
    boolean checkCode(String mobile, String purpose, String code) {
        String key = mobile + "|" + purpose;
        String expected = codes.remove(key);
        Long sentAt = codeTimes.remove(key);
        // A code sent at time t passes when checked at t + 300000 ms and fails at t + 300001 ms; a
        // null code never matches.
        return expected != null && expected.equals(code) && sentAt != null
                && System.currentTimeMillis() - sentAt <= CODE_LIFETIME_MS;
    }
}
