// Part of the backend stand-in (BackendServer): the accounts it keeps in memory — users, the SMS codes it
// "sends" (printed on its console) and the tokens it hands out. Areas ask it for the signed-in user.
package com.welrozo.stubs.backend;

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
        System.out.println("[backend] SMS to " + phone + ": 验证码 " + code);
        return code;
    }

    /** A code is good once: it is used up when it matches. */
    synchronized void checkCode(String phone, String code) throws BackendServer.ApiError {
        if (code == null || !code.equals(smsCodes.get(phone))) throw new BackendServer.ApiError("1001", "验证码错误");
        smsCodes.remove(phone);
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
