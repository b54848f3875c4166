// Part of the backend stand-in (BackendServer): gold packs, orders, exchange codes, invites and withdrawals (content
// in wallet.json). Every order stays unpaid: only markPaid, called by a test itself, makes one paid. A code works once.
// Invites are the users who signed up with this user's id as their recommend code (Accounts.invited); reaching
// inviteReward of them earns the reward once. Each invite earns the user perInvite 元; the balance is what the invites
// earned less what was withdrawn, and a withdrawal above it is refused.
package com.welrozo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class WalletRoutes {

    private static final Map<String, JsonObject> orders = new HashMap<>();
    private static final Set<String> usedCodes = new HashSet<>();
    private static final Map<Integer, Integer> withdrawn = new HashMap<>();
    private static final Map<Integer, JsonArray> withdrawals = new HashMap<>();

    /** The only way an order becomes paid: a test's own call. */
    static synchronized void markPaid(String orderNo) {
        orders.get(orderNo).addProperty("payStatus", 1);
    }

    static void register(BackendServer s) {
        JsonObject w = BackendServer.read("wallet.json");
        synchronized (WalletRoutes.class) { orders.clear(); usedCodes.clear(); withdrawn.clear(); withdrawals.clear(); }
        Accounts a = s.accounts;
        int perInvite = w.get("perInvite").getAsInt();
        s.routes.put("capi/pay/getBuyGoldList", req -> w.get("golds"));
        s.routes.put("capi/index/listPayChannel", req -> w.get("channels"));
        s.routes.put("capi/pay/commonPaySubmit", req -> {
            JsonObject pack = null;
            for (JsonElement g : w.getAsJsonArray("golds")) if (g.getAsJsonObject().get("id").getAsInt() == req.integer("goodsId", 0)) pack = g.getAsJsonObject();
            if (pack == null) throw new BackendServer.ApiError("404", "商品不存在");
            synchronized (WalletRoutes.class) {
                JsonObject o = new JsonObject();
                o.addProperty("orderNo", "NO" + (orders.size() + 1000));
                o.addProperty("userId", req.integer("userId", 0));
                o.addProperty("amount", pack.get("payAmount").getAsString());
                o.addProperty("buyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                o.addProperty("payStatus", 0);
                orders.put(o.get("orderNo").getAsString(), o);
                return o;
            }
        });
        s.routes.put("capi/user/payReslt", req -> {
            JsonObject o = orders.get(req.str("orderNo", ""));
            if (o == null) throw new BackendServer.ApiError("404", "订单不存在");
            return o.get("payStatus").getAsInt() == 1 ? "支付成功" : "未支付";
        });
        s.routes.put("capi/pay/getRechargeFlow", req -> {
            int user = req.integer("userId", 0), page = req.integer("pageNo", 1), size = req.integer("pageSize", 10);
            JsonArray mine = new JsonArray();
            synchronized (WalletRoutes.class) {
                for (JsonObject o : orders.values()) if (o.get("userId").getAsInt() == user) mine.add(o);
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) list.add(mine.get(i));
            JsonObject out = new JsonObject();
            out.add("dataList", list);
            return out;
        });
        s.routes.put("capi/user/exchangeCode", req -> {
            String code = req.str("exchangeCode", "");
            synchronized (WalletRoutes.class) {
                if (!w.getAsJsonArray("codes").toString().contains("\"" + code + "\"") || !usedCodes.add(code))
                    throw new BackendServer.ApiError("500", "兑换码无效或已使用");
            }
            return true;
        });
        s.routes.put("capi/user/checkWithdraw", req -> {
            JsonObject out = new JsonObject();
            synchronized (WalletRoutes.class) {
                int user = req.integer("userId", 0);
                out.addProperty("total", a.invited(user));
                out.addProperty("amount", String.valueOf(a.invited(user) * perInvite - withdrawn.getOrDefault(user, 0)));
            }
            return out;
        });
        s.routes.put("capi/user/withdraw", req -> {
            int user = req.integer("userId", 0), amount = req.integer("amount", 0);
            synchronized (WalletRoutes.class) {
                int left = a.invited(user) * perInvite - withdrawn.getOrDefault(user, 0);
                if (amount <= 0 || amount > left) throw new BackendServer.ApiError("500", "提现金额超过可提现余额");
                withdrawn.merge(user, amount, Integer::sum);
                JsonObject record = new JsonObject();
                for (String k : new String[]{"amount", "bankName", "cardName", "cardNo"}) record.addProperty(k, req.str(k, ""));
                withdrawals.computeIfAbsent(user, k -> new JsonArray()).add(record);
            }
            JsonObject out = new JsonObject();
            out.addProperty("msg", "提现申请已提交");
            return out;
        });
        s.routes.put("capi/user/withdrawList", req -> {
            synchronized (WalletRoutes.class) {
                return withdrawals.getOrDefault(req.integer("userId", 0), new JsonArray()).deepCopy();
            }
        });
        s.routes.put("capi/user/mypromote", req -> a.invited(req.integer("userId", 0)));
        s.routes.put("capi/user/exchange", req -> {
            synchronized (a) {
                Accounts.User u = a.users.get(req.integer("userId", 0));
                if (u == null || u.extra.has("rewarded") || a.invited(u.id) < w.get("inviteReward").getAsInt()) return false;
                u.extra.addProperty("rewarded", true);
                return true;
            }
        });
    }
}
