// Part of the backend stand-in (BackendServer): gold packs, orders, exchange codes and withdrawals (content in
// wallet.json). Every order stays unpaid: only markPaid, called by a test itself, makes one paid. A code works once;
// a withdrawal above the user's balance is refused.
package com.welrozo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class WalletRoutes {

    private static final Map<String, JsonObject> orders = new HashMap<>();
    private static final Set<String> usedCodes = new HashSet<>();
    private static final Map<Integer, Integer> withdrawn = new HashMap<>();

    /** The only way an order becomes paid: a test's own call. */
    static synchronized void markPaid(String orderNo) {
        orders.get(orderNo).addProperty("payStatus", 1);
    }

    static void register(BackendServer s) {
        JsonObject w;
        try (InputStream in = BackendServer.open("wallet.json")) {
            w = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        synchronized (WalletRoutes.class) { orders.clear(); usedCodes.clear(); withdrawn.clear(); }
        int balance = w.get("balance").getAsInt();
        s.routes.put("capi/pay/getBuyGoldList", req -> w.get("golds"));
        s.routes.put("capi/index/listPayChannel", req -> w.get("channels"));
        s.routes.put("capi/pay/commonPaySubmit", req -> {
            synchronized (WalletRoutes.class) {
                JsonObject o = new JsonObject();
                o.addProperty("orderNo", "NO" + (orders.size() + 1000));
                o.addProperty("userId", req.integer("userId", 0));
                o.addProperty("amount", req.integer("goodsId", 0));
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
                out.addProperty("total", withdrawn.getOrDefault(req.integer("userId", 0), 0));
                out.addProperty("amount", String.valueOf(balance - withdrawn.getOrDefault(req.integer("userId", 0), 0)));
            }
            return out;
        });
        s.routes.put("capi/user/withdraw", req -> {
            int user = req.integer("userId", 0), amount = req.integer("amount", 0);
            synchronized (WalletRoutes.class) {
                int left = balance - withdrawn.getOrDefault(user, 0);
                if (amount <= 0 || amount > left) throw new BackendServer.ApiError("500", "提现金额超过可提现余额");
                withdrawn.merge(user, amount, Integer::sum);
            }
            JsonObject out = new JsonObject();
            out.addProperty("msg", "提现申请已提交");
            return out;
        });
    }
}
