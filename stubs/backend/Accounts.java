// Part of the backend stand-in (BackendServer): the accounts it keeps in memory — users, the SMS codes it
// "sends" (printed on its console), the tokens it hands out and the lists kept with each user (follows). Areas ask it
// for the signed-in user.
package com.welrozo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class Accounts {
    /** The message the app's base classes match to log out and open the login screen. */
    static final String TOKEN_INVALID = "Token 失效请重新登录";

    static final class User {
        final int id;
        String phone;
        String password;
        String nickName;
        String avatar = "";
        int gold;
        final long created = System.currentTimeMillis();
        /** Anything else an area keeps for this user (follows, reservations, sign-ins, ...). */
        final JsonObject extra = new JsonObject();

        User(int id, String phone) {
            this.id = id;
            this.phone = phone;
            this.nickName = "球迷" + id;
        }
    }

    final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** When each phone's code was sent; a code expires CODE_TTL ms later. */
    private final Map<String, Long> codeSent = new HashMap<>();
    static long CODE_TTL = 5 * 60_000L;
    private int nextId = 10001;

    synchronized User byPhone(String phone) {
        for (User u : users.values()) if (u.phone != null && u.phone.equals(phone)) return u;
        return null;
    }

    synchronized User create(String phone) {
        User u = new User(nextId++, phone);
        users.put(u.id, u);
        return u;
    }

    /** Makes a 6-digit code for the phone, prints it as the SMS would carry it, and keeps it for checkCode. */
    synchronized String sendCode(String phone) {
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        smsCodes.put(phone, code);
        codeSent.put(phone, System.currentTimeMillis());
        System.out.println("[backend] SMS to " + phone + ": 验证码 " + code);
        return code;
    }

    /** A code is good once: it is used up when it matches. */
    synchronized void checkCode(String phone, String code) throws BackendServer.ApiError {
        Long sent = codeSent.get(phone);
        if (sent != null && System.currentTimeMillis() - sent > CODE_TTL) throw new BackendServer.ApiError("1001", "验证码已过期，请重新获取");
        if (code == null || !code.equals(smsCodes.get(phone))) throw new BackendServer.ApiError("1001", "验证码错误");
        smsCodes.remove(phone);
    }

    /** The code last sent to the phone and not used yet (null when none), without using it up. */
    synchronized String codeOf(String phone) {
        Long sent = codeSent.get(phone);
        if (sent != null && System.currentTimeMillis() - sent > CODE_TTL) smsCodes.remove(phone);
        return smsCodes.get(phone);
    }

    /** The user as user/userInfo answers it (LiveUserBean): one level per 100 gold, days counted from sign-up (day 1). */
    synchronized JsonObject liveUser(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userName", u.nickName);
        o.addProperty("avatarUrl", u.avatar);
        o.add("sex", u.extra.get("sex"));
        o.add("birthday", u.extra.get("birthday"));
        o.addProperty("gold", u.gold);
        o.addProperty("level", u.gold / 100);
        o.addProperty("createDays", (System.currentTimeMillis() - u.created) / 86_400_000L + 1);
        return o;
    }

    /** The list kept with the user under key (a follow list), made empty when new. */
    synchronized JsonArray list(User u, String key) {
        if (!u.extra.has(key)) u.extra.add(key, new JsonArray());
        return u.extra.getAsJsonArray(key);
    }

    /** Puts id once into (on), or takes it out of, the user's list under key. */
    synchronized void mark(User u, String key, JsonElement id, boolean on) {
        JsonArray list = list(u, key);
        if (on && !list.contains(id)) list.add(id);
        if (!on) list.remove(id);
    }

    /** How many users signed up with this user's id as their recommend code. */
    synchronized int invited(int id) {
        int n = 0;
        for (User u : users.values()) if (u.extra.has("invitedBy") && u.extra.get("invitedBy").getAsInt() == id) n++;
        return n;
    }

    synchronized String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    synchronized void dropTokens(User u) {
        tokens.values().removeIf(id -> id == u.id);
    }

    /** The user of the request's token header, or null when there is none or it no longer works. */
    synchronized User current(BackendServer.Request req) {
        Integer id = tokens.get(req.header("token", ""));
        return id == null ? null : users.get(id);
    }

    /** The signed-in user; an unknown or dropped token answers the message that sends the app to login. */
    User require(BackendServer.Request req) throws BackendServer.ApiError {
        User u = current(req);
        if (u == null) throw new BackendServer.ApiError("401", TOKEN_INVALID);
        return u;
    }
}
