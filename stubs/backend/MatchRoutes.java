// Part of the backend stand-in (BackendServer): the match area — the schedule by sport, status, date and page,
// the home tab's strip (topMatches), each signed-in user's reservations (kept in memory), and a match's detail,
// football or basketball. Content from matches.json beside this file; each match's day is given relative to
// today (dayOffset).
package com.welrozo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class MatchRoutes {
    private final JsonArray matches;
    /** Ids of the matches on the home tab's strip, in order. */
    private final JsonArray top;
    private final Accounts accounts;
    /** User id to the ids of the matches the user reserved, in the order reserved. */
    private final Map<Integer, Set<String>> reserved = new HashMap<>();

    private MatchRoutes(BackendServer s) {
        accounts = s.accounts;
        JsonObject all = BackendServer.read("matches.json");
        matches = all.getAsJsonArray("matches");
        top = all.getAsJsonArray("topMatches");
    }

    static void register(BackendServer s) {
        MatchRoutes r = new MatchRoutes(s);
        s.routes.put("V2/match/getMatchListPage", r::list);
        s.routes.put("match/userReserveMatch", req -> r.reserve(req, true));
        s.routes.put("match/userCancelReserveMatch", req -> r.reserve(req, false));
        s.routes.put("match/userGetReserveMatch", r::reservedList);
        s.routes.put("match/getMatchInfo", r::info);
        s.routes.put("match/matchInfoFootball", r::football);
        s.routes.put("match/matchInfoBasketball", r::basketball);
        s.routes.put("live/getTopMatchList", r::top);
        s.routes.put("match/getMatchLiveList", req -> r.parts(req).has("lives") ? r.parts(req).get("lives") : new JsonArray());
        for (String part : new String[]{"matchInfoFootballEvent", "footballEventStatistics", "footballTrend", "matchInfoFootballLineup",
                "matchInfoBasketballLineup", "matchFootballOdds", "matchBasketballOdds", "getMatchTeamMsgById"}) {
            s.routes.put("match/" + part, req -> r.part(req, part));
        }
        s.routes.put("match/getHotRankList", r::paged);
    }

    /** The match's own part of that name (events, stats, trend, lineups, odds, intelligence); an empty object when it has none. */
    private Object part(BackendServer.Request req, String name) throws BackendServer.ApiError {
        JsonObject detail = parts(req).getAsJsonObject("detail");
        return detail != null && detail.has(name) ? detail.get(name) : new JsonObject();
    }

    /** Page pageNum of pageSize of the match's picks, as dataList. */
    private Object paged(BackendServer.Request req) throws BackendServer.ApiError {
        JsonObject detail = parts(req).getAsJsonObject("detail");
        String name = req.path.substring(req.path.indexOf('/') + 1);
        int size = Math.max(1, req.integer("pageSize", 10));
        int skip = (Math.max(1, req.integer("pageNum", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        if (detail != null && detail.has(name)) {
            for (JsonElement e : detail.getAsJsonArray(name)) if (skip-- <= 0 && list.size() < size) list.add(e);
        }
        JsonObject out = new JsonObject();
        out.add("dataList", list);
        return out;
    }

    /** yyyy-MM-dd of today plus the match's dayOffset. */
    static String day(JsonObject m) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, m.get("dayOffset").getAsInt());
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /**
     * Page pageNum of pageSize matches of sport id (0 football, 1 basketball); status 0 all, 1 live, 2 not started,
     * 3 ended; startDate..endDate (yyyy-MM-dd) when given. Grouped by day as matchLists[].matchInfos.
     */
    private Object list(BackendServer.Request req) throws BackendServer.ApiError {
        int sport = req.integer("id", 0);
        int status = req.integer("status", 0);
        String from = req.str("startDate", ""), to = req.str("endDate", "");
        int size = Math.max(1, req.integer("pageSize", 10));
        int skip = (Math.max(1, req.integer("pageNum", 1)) - 1) * size;
        Set<String> mine = reservedOf(accounts.current(req));
        JsonArray page = new JsonArray();
        for (JsonElement e : matches) {
            JsonObject m = e.getAsJsonObject();
            String day = day(m);
            if (m.get("sportsType").getAsInt() != sport || (status != 0 && m.get("status").getAsInt() != status)) continue;
            if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
            if (skip-- > 0) continue;
            if (page.size() == size) break;
            page.add(info(m, mine));
        }
        return grouped(page);
    }

    /** Page pageNum of pageSize of the home strip's matches, with whether the caller reserved each, grouped by day. */
    private Object top(BackendServer.Request req) throws BackendServer.ApiError {
        int size = Math.max(1, req.integer("pageSize", 10));
        int skip = (Math.max(1, req.integer("pageNum", 1)) - 1) * size;
        Set<String> mine = reservedOf(accounts.current(req));
        JsonArray page = new JsonArray();
        for (JsonElement id : top) {
            if (skip-- > 0) continue;
            if (page.size() == size) break;
            page.add(info(byId(id.getAsString()), mine));
        }
        return grouped(page);
    }

    private Object reservedList(BackendServer.Request req) throws BackendServer.ApiError {
        Set<String> mine = reservedOf(accounts.require(req));
        JsonArray list = new JsonArray();
        for (JsonElement e : matches) {
            if (mine.contains(e.getAsJsonObject().get("id").getAsString())) list.add(info(e.getAsJsonObject(), mine));
        }
        return grouped(list);
    }

    private Object reserve(BackendServer.Request req, boolean on) throws BackendServer.ApiError {
        Set<String> mine = reservedOf(accounts.require(req));
        String id = match(req).get("id").getAsString();
        if (on) mine.add(id);
        else mine.remove(id);
        return on ? "预约成功" : "取消成功";
    }

    private synchronized Set<String> reservedOf(Accounts.User u) {
        return u == null ? new LinkedHashSet<>() : reserved.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
    }

    private JsonObject match(BackendServer.Request req) throws BackendServer.ApiError {
        return byId(req.str("id", req.str("matchId", "")));
    }

    private JsonObject byId(String id) throws BackendServer.ApiError {
        for (JsonElement e : matches) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new BackendServer.ApiError("404", "比赛不存在");
    }

    /** The match whose parts are asked for; without a match id (a room that shows no match), one that has none. */
    private JsonObject parts(BackendServer.Request req) throws BackendServer.ApiError {
        return req.str("id", req.str("matchId", "")).isEmpty() ? new JsonObject() : match(req);
    }

    /** Consecutive matches of the same day in one group. */
    private static JsonObject grouped(JsonArray infos) {
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (JsonElement e : infos) {
            String day = e.getAsJsonObject().get("matchDate").getAsString();
            if (group == null || !group.get("matchTime").getAsString().equals(day)) {
                group = new JsonObject();
                group.addProperty("matchTime", day);
                group.add("matchInfos", new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("matchInfos").add(e);
        }
        JsonObject out = new JsonObject();
        out.add("matchLists", groups);
        return out;
    }

    /** A list row (MatchInfoEntity): teams, score, time, status, guides and whether the caller reserved it. */
    private static JsonObject info(JsonObject m, Set<String> mine) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.get("id").getAsString());
        o.addProperty("subscribe", mine.contains(m.get("id").getAsString()));
        o.addProperty("sportsType", m.get("sportsType").getAsInt());
        o.addProperty("status", m.get("status").getAsInt());
        o.addProperty("matchDate", day(m));
        o.addProperty("matchTime", m.get("matchTime").getAsString());
        o.addProperty("matchShortName", m.get("competition").getAsString());
        o.add("homeTeam", m.get("home"));
        o.add("awayTeam", m.get("away"));
        o.add("guides", m.has("guides") ? m.get("guides") : new JsonArray());
        return o;
    }

    /** MatchDetailBean: the header and the anchors streaming it. */
    private Object info(BackendServer.Request req) throws BackendServer.ApiError {
        return info(match(req), new LinkedHashSet<>());
    }

    private static JsonObject team(JsonObject t) {
        JsonObject o = new JsonObject();
        o.add("teamName", t.get("teamName"));
        o.add("teamLogo", t.get("teamIcon"));
        o.add("score", t.get("score"));
        return o;
    }

    private static JsonObject teams(JsonObject m) {
        JsonObject o = new JsonObject();
        o.add("homeTeam", team(m.getAsJsonObject("home")));
        o.add("awayTeam", team(m.getAsJsonObject("away")));
        return o;
    }

    /** MatchFootballBeanKt: matchGameInfo plus the parts the match carries (stats, goals, standings, recent). */
    private Object football(BackendServer.Request req) throws BackendServer.ApiError {
        JsonObject m = match(req);
        JsonObject game = new JsonObject();
        game.addProperty("id", m.get("id").getAsString());
        game.add("competitionShortName", m.get("competition"));
        game.addProperty("matchDay", day(m));
        game.add("matchTime", m.get("matchTime"));
        game.add("status", m.get("status"));
        game.add("sportsType", m.get("sportsType"));
        game.add("teamInfo", teams(m));
        JsonObject o = new JsonObject();
        o.add("matchGameInfo", game);
        for (String part : new String[]{"gameStat", "matchGoals", "teamIntegralDto", "matchRecentDtos"}) {
            if (m.has(part)) o.add(part, m.get(part));
        }
        return o;
    }

    /** MatchBasketballEntity: teamMatchInfo, day, time, status and the parts the match carries. */
    private Object basketball(BackendServer.Request req) throws BackendServer.ApiError {
        JsonObject m = match(req);
        JsonObject info = teams(m);
        info.add("matchShortName", m.get("competition"));
        JsonObject o = new JsonObject();
        o.add("teamMatchInfo", info);
        o.addProperty("matchDay", day(m));
        o.add("matchTime", m.get("matchTime"));
        o.add("status", m.get("status"));
        for (String part : new String[]{"homeCompetition", "awayCompetition", "teamIntegralDto", "matchRecentDtos"}) {
            if (m.has(part)) o.add(part, m.get(part));
        }
        return o;
    }
}
