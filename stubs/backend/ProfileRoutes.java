// Part of the backend stand-in (BackendServer): the signed-in user's phone (change: a code to the old phone, then
// the new one; the legacy bind), logout, account deletion, profile edits and the avatar upload (kept in memory and
// served under img/upload/).
package com.welrozo.stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public final class ProfileRoutes {
    private static BackendServer server;

    static void register(BackendServer s) {
        server = s;
        Accounts a = s.accounts;
        s.routes.put("user/updatePhoneSt", req -> {
            Accounts.User u = a.require(req);
            a.checkCode(u.phone, req.str("smsCode", null));
            u.extra.addProperty("phoneVerified", true);
            return "";
        });
        // The new phone's code is left for the loginBySms the app sends next.
        s.routes.put("user/updatePhoneByApp", req -> {
            Accounts.User u = a.require(req);
            String phone = req.str("phone", "");
            if (!u.extra.has("phoneVerified")) throw new BackendServer.ApiError("1002", "请先验证原手机号");
            if (a.byPhone(phone) != null) throw new BackendServer.ApiError("1003", "该手机号已被绑定");
            if (!req.str("smsCode", "").equals(a.codeOf(phone))) throw new BackendServer.ApiError("1001", "验证码错误");
            u.extra.remove("phoneVerified");
            u.phone = phone;
            return "";
        });
        s.routes.put("capi/user/registerMobile", req -> {
            Accounts.User u = a.require(req);
            String phone = req.str("mobileNo", "");
            if (a.byPhone(phone) != null) throw new BackendServer.ApiError("1003", "该手机号已被绑定");
            u.extra.addProperty("pendingPhone", phone);
            a.sendCode(phone);
            return "";
        });
        s.routes.put("capi/user/verifyMobile", req -> {
            Accounts.User u = a.require(req);
            String phone = u.extra.has("pendingPhone") ? u.extra.get("pendingPhone").getAsString() : "";
            a.checkCode(phone, req.str("verifyCode", null));
            u.extra.remove("pendingPhone");
            u.phone = phone;
            return "";
        });
        s.routes.put("capi/user/login", req -> {
            JsonObject o = new JsonObject();
            Accounts.User u = a.require(req);
            o.addProperty("id", u.id);
            o.addProperty("isVip", u.extra.has("rewarded") ? 1 : 0);
            return o;
        });
        s.routes.put("user/loginOut", req -> {
            a.dropTokens(a.require(req));
            return "";
        });
        s.routes.put("user/destroyUser", req -> {
            Accounts.User u = a.require(req);
            a.dropTokens(u);
            synchronized (a) {
                a.users.remove(u.id);
            }
            return "";
        });
        s.routes.put("user/editUserInfo", req -> {
            Accounts.User u = a.require(req);
            String nick = req.str("nickName", "").trim();
            if (nick.isEmpty()) throw new BackendServer.ApiError("1004", "请输入昵称");
            u.nickName = nick;
            u.extra.addProperty("sex", req.integer("sex", 0));
            u.extra.addProperty("birthday", req.str("birthday", ""));
            return "";
        });
        s.routes.put("file/fileUpload", req -> {
            a.require(req);
            return req.baseUrl + upload(req, s);
        });
        s.routes.put("user/editUserAvatar", req -> {
            Accounts.User u = a.require(req);
            u.avatar = req.str("avatarUrl", "");
            return u.avatar;
        });
    }

    /** Stores the multipart part "file" under a new img/upload/ path of the server and answers that path. */
    private static String upload(BackendServer.Request req, BackendServer s) throws BackendServer.ApiError {
        String type = req.header("content-type", "");
        int b = type.indexOf("boundary=");
        // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the body.
        String text = new String(req.body, StandardCharsets.ISO_8859_1);
        int part = b < 0 ? -1 : text.indexOf("name=\"file\"");
        if (part < 0) throw new BackendServer.ApiError("400", "请选择文件");
        int n = text.indexOf("filename=\"", part);
        String name = n < 0 ? "file" : text.substring(n + 10, text.indexOf('"', n + 10)).replaceAll("[^\\w.]", "_");
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n--" + type.substring(b + 9).replace("\"", ""), start);
        String path = "img/upload/" + UUID.randomUUID().toString().replace("-", "") + "-" + name;
        s.files.put(path, Arrays.copyOfRange(req.body, start, end));
        return path;
    }

    /** For tests: the code last sent to the phone and not used yet. */
    public static String smsCode(String phone) {
        return server.accounts.codeOf(phone);
    }
}
