// Part of the backend stand-in (BackendServer): the signed-in user's tasks, daily check-in, prize delivery
// addresses, prize records and message centre (content in activity.json). A check-in adds the day's gold
// (plus the 7/14/30-day reward when the streak reaches it) to the user's gold, once a day; a missed day starts
// the streak again. Task progress is counted from the user's check-ins and addresses.
package com.welrozo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicInteger;

final class ActivityRoutes {

    static void register(BackendServer s) {
        JsonObject act = BackendServer.read("activity.json");
        Accounts a = s.accounts;
        AtomicInteger nextAddressId = new AtomicInteger(1);
        s.routes.put("V1/activity/userTask", req -> {
            Accounts.User u = a.require(req);
            JsonObject out = new JsonObject();
            out.addProperty("agentCode", String.valueOf(u.id));
            synchronized (a) {
                for (String list : new String[]{"newTask", "dailyTask"}) {
                    JsonArray tasks = new JsonArray();
                    for (JsonElement e : act.getAsJsonArray(list)) {
                        JsonObject t = e.getAsJsonObject().deepCopy();
                        String count = t.remove("count").getAsString();
                        int done = count.equals("address") ? addresses(u).size()
                                : count.equals("today") ? (signedToday(u) ? 1 : 0)
                                : count.equals("streak") ? streak(u) : num(u, "signTotal");
                        int need = t.get("taskNum").getAsInt();
                        t.addProperty("taskAlreadyNum", Math.min(done, need));
                        t.addProperty("taskStatus", done >= need);
                        tasks.add(t);
                    }
                    out.add(list, tasks);
                }
            }
            return out;
        });
        s.routes.put("V1/activity/getUserSignInfo", req -> {
            Accounts.User u = a.require(req);
            JsonObject out = new JsonObject();
            synchronized (a) {
                out.addProperty("signs", streak(u));
                out.addProperty("todaySign", signedToday(u));
                out.addProperty("myGold", u.gold);
            }
            out.add("everyDay", act.get("everyDay"));
            out.add("daysGold", act.get("daysGold"));
            return out;
        });
        s.routes.put("V1/activity/userSign", req -> {
            Accounts.User u = a.require(req);
            synchronized (a) {
                if (signedToday(u)) throw new BackendServer.ApiError("1006", "今日已签到，明天再来吧");
                int streak = streak(u) + 1;
                JsonElement bonus = act.getAsJsonObject("daysGold").get(String.valueOf(streak));
                u.gold += act.get("everyDay").getAsInt() + (bonus == null ? 0 : bonus.getAsInt());
                u.extra.addProperty("signDay", LocalDate.now().toEpochDay());
                u.extra.addProperty("signStreak", streak);
                u.extra.addProperty("signTotal", num(u, "signTotal") + 1);
            }
            return true;
        });
        s.routes.put("V1/activity/getUserAddressList", req -> {
            Accounts.User u = a.require(req);
            synchronized (a) {
                return addresses(u).deepCopy();
            }
        });
        // id 0 adds an address; another id edits that address of the user.
        s.routes.put("V1/activity/editUserAddress", req -> {
            Accounts.User u = a.require(req);
            JsonObject addr = new JsonObject();
            for (String f : new String[]{"name", "phone", "address", "addressDesc"}) {
                if (req.str(f, "").trim().isEmpty()) throw new BackendServer.ApiError("1007", "请填写完整的收货信息");
                addr.addProperty(f, req.str(f, "").trim());
            }
            addr.addProperty("addressCode", "");
            addr.addProperty("remark", req.str("remark", ""));
            int id = req.integer("id", 0);
            synchronized (a) {
                JsonArray list = addresses(u);
                if (id == 0) {
                    addr.addProperty("id", nextAddressId.getAndIncrement());
                    list.add(addr);
                    u.extra.add("addresses", list);
                    return true;
                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getAsJsonObject().get("id").getAsInt() != id) continue;
                    addr.addProperty("id", id);
                    list.set(i, addr);
                    return true;
                }
            }
            throw new BackendServer.ApiError("404", "地址不存在");
        });
        s.routes.put("activity/myPrizeRecordList", req -> {
            JsonElement mine = act.getAsJsonObject("prizeRecords").get(a.require(req).phone);
            JsonArray all = mine == null ? new JsonArray() : mine.getAsJsonArray();
            int pageNo = req.integer("pageNum", 1), size = req.integer("pageSize", 10);
            JsonObject out = new JsonObject();
            out.add("dataList", page(all, pageNo, size));
            out.addProperty("countSize", all.size());
            out.addProperty("pageNo", pageNo);
            out.addProperty("pageSize", size);
            return out;
        });
        s.routes.put("common/getMessageList", req -> {
            a.require(req);
            JsonObject out = new JsonObject();
            out.add("dataList", page(act.getAsJsonArray("messages"), req.integer("pageNum", 1), req.integer("pageSize", 10)));
            return out;
        });
    }

    private static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }

    private static int num(Accounts.User u, String name) {
        return u.extra.has(name) ? u.extra.get(name).getAsInt() : 0;
    }

    private static JsonArray addresses(Accounts.User u) {
        return u.extra.has("addresses") ? u.extra.getAsJsonArray("addresses") : new JsonArray();
    }

    private static boolean signedToday(Accounts.User u) {
        return u.extra.has("signDay") && u.extra.get("signDay").getAsLong() == LocalDate.now().toEpochDay();
    }

    /** The running streak: kept while the last check-in was today or yesterday, else 0. */
    private static int streak(Accounts.User u) {
        return u.extra.has("signDay") && u.extra.get("signDay").getAsLong() >= LocalDate.now().toEpochDay() - 1
                ? num(u, "signStreak") : 0;
    }
}
