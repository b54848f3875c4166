// Part of the backend stand-in (BackendServer): the live room's chat side — the gift list (gifts.json beside this
// file), members looked up by their ids, and sending a gift, which takes its price off the sender's gold and is
// refused when the gold does not cover it.
package com.welrozo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


public final class ChatRoutes {
    private static BackendServer server;

    static void register(BackendServer s) {
        server = s;
        JsonArray gifts = BackendServer.read("gifts.json").getAsJsonArray("gifts");
        Accounts a = s.accounts;
        s.routes.put("room/getGiftList", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : gifts) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("giftImg", req.baseUrl + g.get("giftImg").getAsString());
                out.add(g);
            }
            return out;
        });
        // userIds: the members' ids (an IM id "live_<id>" without its prefix); unknown ids are left out.
        s.routes.put("user/userInfoByIds", req -> {
            JsonArray out = new JsonArray();
            JsonElement ids = req.params.get("userIds");
            if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) {
                try {
                    Accounts.User u = a.users.get(Integer.parseInt(id.getAsString()));
                    if (u != null) out.add(a.liveUser(u));
                } catch (NumberFormatException ignored) {
                }
            }
            return out;
        });
        s.routes.put("room/sendGift", req -> {
            Accounts.User u = a.require(req);
            int giftId = req.integer("giftId", 0);
            for (JsonElement e : gifts) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("id").getAsInt() != giftId) continue;
                int price = g.get("gold").getAsInt();
                synchronized (a) {
                    if (u.gold < price) throw new BackendServer.ApiError("1005", "元宝不足，请努力加油");
                    u.gold -= price;
                }
                return "";
            }
            throw new BackendServer.ApiError("404", "礼物不存在");
        });
    }

    /** For tests: the gold of the user with this phone (0 when there is none), and setting it. */
    public static synchronized int gold(String phone) {
        Accounts.User u = server.accounts.byPhone(phone);
        return u == null ? 0 : u.gold;
    }

    public static synchronized void setGold(String phone, int gold) {
        server.accounts.byPhone(phone).gold = gold;
    }
}
