// Part of the backend stand-in (BackendServer): the experts area (有料) — featured experts by filter, experts'
// picks by sport and expert page by page, a search over them, a pick with its match, an expert's page, the focus
// schedule with odds, and each user's followed experts (kept with the user; following needs a signed-in token).
// Content from experts.json beside this file; the matches the picks are on come from matches.json.
package com.welrozo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class ExpertRoutes {
    private final JsonObject experts;
    private final JsonArray matches;
    private final Accounts accounts;

    private ExpertRoutes(BackendServer s) {
        accounts = s.accounts;
        experts = BackendServer.read("experts.json");
        matches = BackendServer.read("matches.json").getAsJsonArray("matches");
    }

    static void register(BackendServer s) {
        ExpertRoutes r = new ExpertRoutes(s);
        s.routes.put("hotRank/featuredExpertsList", r::featured);
        s.routes.put("hotRank/getHotRankListByBall", req -> {
            String expertId = req.str("expertId", "");
            int sport = req.integer("type", 0);
            return r.picks(req, p -> r.match(p).get("sportsType").getAsInt() == sport
                    && (expertId.isEmpty() || expertId.equals(p.get("expertId").getAsString())), true);
        });
        s.routes.put("hotRank/searchHotRankList", req -> {
            String keyword = req.str("keyword", "").trim();
            return r.picks(req, p -> !keyword.isEmpty() && (p.get("title").getAsString().contains(keyword)
                    || r.expertOf(p).get("anchorName").getAsString().contains(keyword)), false);
        });
        s.routes.put("hotRank/getFocusScheduleList", r::schedule);
        s.routes.put("hotRank/getExpertInfo", req -> r.expertOut(req, r.expert(req.str("id", ""))));
        s.routes.put("hotRank/focusExpert", req -> r.follow(req, true));
        s.routes.put("hotRank/cancelFocusExpert", req -> r.follow(req, false));
        s.routes.put("match/getHotRankInfoById", r::pick);
    }

    /** Experts of filter type: 1 名家 (most followed first), 2 胜率 (best win rate first), 3 连红 (on a streak, longest first). */
    private Object featured(BackendServer.Request req) throws BackendServer.ApiError {
        int type = req.integer("type", 1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : experts.getAsJsonArray("experts")) {
            JsonObject o = expertOut(req, e.getAsJsonObject());
            if (type != 3 || o.get("continuousWin").getAsInt() > 0) list.add(o);
        }
        String key = type == 2 ? "winRate" : type == 3 ? "continuousWin" : "follows";
        list.sort(Comparator.comparingInt((JsonObject o) -> o.get(key).getAsInt()).reversed());
        return list;
    }

    /** The picks that pass the filter as list rows (SpecialBallItemBean), page pageNum of pageSize when paged. */
    private Object picks(BackendServer.Request req, Predicate<JsonObject> filter, boolean paged) throws BackendServer.ApiError {
        int size = paged ? Math.max(1, req.integer("pageSize", 10)) : Integer.MAX_VALUE;
        int skip = paged ? (Math.max(1, req.integer("pageNum", 1)) - 1) * size : 0;
        JsonArray list = new JsonArray();
        for (JsonElement e : experts.getAsJsonArray("picks")) {
            JsonObject p = e.getAsJsonObject();
            if (!filter.test(p) || skip-- > 0) continue;
            if (list.size() == size) break;
            JsonObject m = match(p);
            JsonObject expert = expertOut(req, expertOf(p));
            expert.add("title", p.get("title"));
            int status = m.get("status").getAsInt();
            expert.addProperty("beforeTime", status == 1 ? "比赛中" : status == 3 ? "已结束" : MatchRoutes.day(m) + " " + m.get("matchTime").getAsString() + " 开赛");
            JsonObject info = new JsonObject();
            info.add("matchShortName", m.get("competition"));
            info.addProperty("matchDay", MatchRoutes.day(m));
            info.add("matchTime", m.get("matchTime"));
            info.add("teamHomeName", m.getAsJsonObject("home").get("teamName"));
            info.add("teamAwayName", m.getAsJsonObject("away").get("teamName"));
            info.add("homeScore", m.getAsJsonObject("home").get("score"));
            info.add("awayScore", m.getAsJsonObject("away").get("score"));
            JsonObject row = new JsonObject();
            row.add("id", p.get("id"));
            row.add("expert", expert);
            row.add("matchInfo", info);
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("dataList", list);
        return out;
    }

    /** A pick (RedDetailEntity): its title, result, expert (and whether the caller follows them), match, odds and content. */
    private Object pick(BackendServer.Request req) throws BackendServer.ApiError {
        String id = req.str("id", "");
        for (JsonElement e : experts.getAsJsonArray("picks")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("id").getAsString().equals(id)) continue;
            JsonObject m = match(p);
            JsonObject out = expertOut(req, expertOf(p));
            out.add("recentRecord", out.get("record"));
            for (String k : new String[]{"title", "releaseTime", "oddsType", "content"}) out.add(k, p.get(k));
            out.add("winOrLose", p.get("win"));
            out.add("matchOdds", p.get("odds"));
            out.addProperty("sportsId", m.get("sportsType").getAsString());
            out.add("competitionShortName", m.get("competition"));
            out.addProperty("matchDay", MatchRoutes.day(m));
            out.add("matchTime", m.get("matchTime"));
            JsonObject teams = new JsonObject();
            teams.add("home", team(req, m.getAsJsonObject("home")));
            teams.add("away", team(req, m.getAsJsonObject("away")));
            out.add("teamInfo", teams);
            return out;
        }
        throw new BackendServer.ApiError("404", "方案不存在");
    }

    /** Page pageNum of pageSize focus matches with their odds (MaterialScheduleItemEntity). */
    private Object schedule(BackendServer.Request req) throws BackendServer.ApiError {
        int size = Math.max(1, req.integer("pageSize", 10));
        int skip = (Math.max(1, req.integer("pageNum", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (JsonElement e : experts.getAsJsonArray("schedule")) {
            if (skip-- > 0) continue;
            if (list.size() == size) break;
            JsonObject s = e.getAsJsonObject(), m = match(s);
            JsonObject o = new JsonObject();
            o.add("matchShortName", m.get("competition"));
            o.addProperty("matchTime", MatchRoutes.day(m).substring(5) + " " + m.get("matchTime").getAsString());
            o.add("homeName", m.getAsJsonObject("home").get("teamName"));
            o.add("awayName", m.getAsJsonObject("away").get("teamName"));
            o.addProperty("homeLogo", BackendServer.link(req, m.getAsJsonObject("home").get("teamIcon").getAsString()));
            o.addProperty("awayLogo", BackendServer.link(req, m.getAsJsonObject("away").get("teamIcon").getAsString()));
            for (String k : new String[]{"homeOdds", "flatOdds", "awayOdds"}) o.add(k, s.get(k));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("dataList", list);
        return out;
    }

    /** Follows (or unfollows) expert id for the signed-in user. */
    private Object follow(BackendServer.Request req, boolean on) throws BackendServer.ApiError {
        Accounts.User u = accounts.require(req);
        accounts.mark(u, "expertFollows", expert(req.str("id", "")).get("anchorId"), on);
        return on ? "关注成功" : "取消关注成功";
    }

    /** The expert as the app reads one (SpecialistBean): stats counted from the record, followers, and whether the caller follows. */
    private JsonObject expertOut(BackendServer.Request req, JsonObject x) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"anchorId", "anchorName", "anchorDesc", "tagName", "record"}) o.add(k, x.get(k));
        o.addProperty("anchorIcon", BackendServer.link(req, x.get("anchorIcon").getAsString()));
        JsonArray record = x.getAsJsonArray("record");
        int wins = 0, streak = 0;
        boolean onStreak = true;
        for (JsonElement r : record) {
            boolean hit = r.getAsString().equals("红");
            if (hit) wins++;
            onStreak &= hit;
            if (onStreak) streak++;
        }
        o.addProperty("sum", record.size());
        o.addProperty("wins", wins);
        o.addProperty("winRate", record.size() == 0 ? 0 : wins * 100 / record.size());
        o.addProperty("continuousWin", streak);
        int follows = x.get("fans").getAsInt();
        Accounts.User me = accounts.current(req);
        synchronized (accounts) {
            for (Accounts.User u : accounts.users.values()) if (follows(u).contains(x.get("anchorId"))) follows++;
            o.addProperty("follow", me != null && follows(me).contains(x.get("anchorId")));
        }
        o.addProperty("follows", follows);
        return o;
    }

    /** The user's followed expert ids, kept with the user. */
    private JsonArray follows(Accounts.User u) {
        return accounts.list(u, "expertFollows");
    }

    private JsonObject expert(String id) throws BackendServer.ApiError {
        for (JsonElement e : experts.getAsJsonArray("experts")) {
            if (e.getAsJsonObject().get("anchorId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new BackendServer.ApiError("404", "专家不存在");
    }

    /** The expert of a pick. */
    private JsonObject expertOf(JsonObject p) {
        for (JsonElement e : experts.getAsJsonArray("experts")) if (e.getAsJsonObject().get("anchorId").equals(p.get("expertId"))) return e.getAsJsonObject();
        throw new IllegalStateException("experts.json names an unknown expert " + p.get("expertId"));
    }

    /** The match of matches.json that a pick or schedule entry is on. */
    private JsonObject match(JsonObject o) {
        for (JsonElement e : matches) if (e.getAsJsonObject().get("id").equals(o.get("matchId"))) return e.getAsJsonObject();
        throw new IllegalStateException("experts.json names an unknown match " + o.get("matchId"));
    }

    private static JsonObject team(BackendServer.Request req, JsonObject t) {
        JsonObject o = new JsonObject();
        o.add("teamName", t.get("teamName"));
        o.addProperty("teamLogo", BackendServer.link(req, t.get("teamIcon").getAsString()));
        o.add("score", t.get("score"));
        return o;
    }
}
