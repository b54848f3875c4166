// Part of the backend stand-in (BackendServer): sign-in and passwords — SMS codes, registration (a recommend code
// that is a user's id records that user as the inviter), login by password or code (answering a token), userInfo for
// the token, forgot/change/set password.
package com.welrozo.stubs.backend;

public final class AccountRoutes {

    static void register(BackendServer s) {
        Accounts a = s.accounts;
        s.routes.put("user/sendSms", req -> {
            a.sendCode(phone(req));
            return "";
        });
        s.routes.put("V2/user/onlyRegister", req -> {
            String phone = phone(req);
            if (a.byPhone(phone) != null) throw new BackendServer.ApiError("1003", "该手机号已注册");
            a.checkCode(phone, req.str("smsCode", null));
            Accounts.User u = a.create(phone);
            u.nickName = req.str("nickName", u.nickName);
            u.password = req.str("password", null);
            synchronized (a) {
                for (Accounts.User by : a.users.values()) if (by != u && String.valueOf(by.id).equals(req.str("recommendCode", ""))) u.extra.addProperty("invitedBy", by.id);
            }
            return "";
        });
        s.routes.put("V1/user/loginByAccount", req -> {
            Accounts.User u = a.byPhone(phone(req));
            String pwd = req.str("password", "");
            if (u == null || u.password == null || !u.password.equals(pwd)) throw new BackendServer.ApiError("1002", "账号或密码错误");
            return a.issueToken(u);
        });
        // A new phone becomes a user without a nickname; the nickname screen then sends it with the
        // same (used) code, which the token of that first login stands for.
        s.routes.put("V2/user/loginBySms", req -> {
            String phone = phone(req);
            Accounts.User u = a.byPhone(phone);
            if (u == null || !u.nickName.isEmpty() || u != a.current(req)) a.checkCode(phone, req.str("smsCode", null));
            if (u == null) {
                u = a.create(phone);
                u.nickName = "";
            }
            if (!req.str("nickName", "").isEmpty()) u.nickName = req.str("nickName", "");
            return a.issueToken(u);
        });
        s.routes.put("user/userInfo", req -> a.liveUser(a.require(req)));
        s.routes.put("user/forgotPassword", req -> {
            String phone = phone(req);
            Accounts.User u = a.byPhone(phone);
            if (u == null) throw new BackendServer.ApiError("1004", "该手机号未注册");
            a.checkCode(phone, req.str("smsCode", null));
            u.password = password(req, "password");
            return "";
        });
        s.routes.put("user/userSetLoginPwd", req -> {
            Accounts.User u = a.require(req);
            u.password = password(req, "pwd");
            return "";
        });
    }

    private static String phone(BackendServer.Request req) throws BackendServer.ApiError {
        String phone = req.str("phone", "");
        if (!phone.matches("1\\d{10}")) throw new BackendServer.ApiError("400", "手机号格式错误");
        return phone;
    }

    private static String password(BackendServer.Request req, String name) throws BackendServer.ApiError {
        String pwd = req.str(name, "");
        if (pwd.length() < 6 || pwd.length() > 24) throw new BackendServer.ApiError("400", "请输入6-24位密码");
        return pwd;
    }
}
