// Part of the backend stand-in (BackendServer): the live area — the home tab's room grid, a room
// with its anchor (stream, status, heat, notice, contacts) and the caller's part of it, the anchor's past
// broadcasts by date and followers, pushed orders with their options, the gift leaderboard, and each user's
// follows (kept in memory; following needs a signed-in token). Content from live.json beside this file.
package com.welrozo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class LiveRoutes {
    private final JsonObject live;
    private final Accounts accounts;

    private LiveRoutes(BackendServer s) {
        accounts = s.accounts;
        live = BackendServer.read("live.json");
    }

    static void register(BackendServer s) {
        LiveRoutes r = new LiveRoutes(s);
        s.routes.put("live/getHotLiveList", r::hotRooms);
        s.routes.put("room/getRoomBasicsInfo", req -> r.room(req, r.byRoom(req.str("id", ""))));
        s.routes.put("room/getRoomChatInfo", r::chatInfo);
        s.routes.put("room/getRoomInfo", req -> {
            JsonObject room = r.room(req, r.byRoom(req.str("id", "")));
            Accounts.User u = r.accounts.current(req);
            room.addProperty("follow", u != null && r.follows(u).contains(room.get("anchorId")));
            return room;
        });
        s.routes.put("match/userFollowAnchor", req -> r.follow(req, true));
        s.routes.put("match/userUnFollowAnchor", req -> r.follow(req, false));
        s.routes.put("match/userGetAnchorList", r::followedAnchors);
        s.routes.put("anchor/getPlaybackList", r::playbacks);
        s.routes.put("anchor/getFollowsUser", r::followers);
        s.routes.put("V1/room/getPushOrderOption", req -> {
            r.byRoom(req.str("id", ""));
            JsonObject out = new JsonObject();
            out.add("option", r.live.get("orderOptions"));
            return out;
        });
        s.routes.put("V1/room/getPushOrderList", req -> r.ofRoom("orders", req.str("id", "")));
        s.routes.put("room/leaderboard", req -> {
            List<JsonObject> rows = r.ofRoom("leaderboard", req.str("id", ""));
            rows.sort((a, b) -> b.get("goldNum").getAsInt() - a.get("goldNum").getAsInt());
            return rows;
        });
    }

    /** Page pageNum of the rooms, live ones first, then by heat. */
    private Object hotRooms(BackendServer.Request req) throws BackendServer.ApiError {
        JsonArray sorted = new JsonArray();
        List<JsonElement> rooms = new ArrayList<>();
        live.getAsJsonArray("rooms").forEach(rooms::add);
        rooms.sort((a, b) -> {
            JsonObject x = a.getAsJsonObject(), y = b.getAsJsonObject();
            int byStatus = y.get("roomStatus").getAsInt() - x.get("roomStatus").getAsInt();
            return byStatus != 0 ? byStatus : y.get("hotNum").getAsInt() - x.get("hotNum").getAsInt();
        });
        rooms.forEach(sorted::add);
        JsonArray list = new JsonArray();
        for (JsonObject room : page(req, sorted)) {
            JsonObject item = new JsonObject();
            for (String k : new String[]{"roomId", "roomName", "roomNum", "roomStatus", "hotNum", "anchorName", "sportsShortName", "recommend"}) {
                item.add(k, room.get(k));
            }
            item.addProperty("anchorAvatar", req.baseUrl + "img/anchor_avatar.png");
            item.addProperty("matchCutImg", req.baseUrl + "img/room_cover.png");
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("countSize", sorted.size());
        out.addProperty("pageNo", req.integer("pageNum", 1));
        out.addProperty("pageSize", req.integer("pageSize", 10));
        out.add("dataList", list);
        return out;
    }

    /** The room as the app shows it: its anchor, the stream (none when closed), notices, contacts and follower count. */
    private JsonObject room(BackendServer.Request req, JsonObject room) {
        JsonObject out = room.deepCopy();
        boolean open = room.get("roomStatus").getAsInt() == 1;
        out.addProperty("liveUrl", open ? req.baseUrl + "live/" + room.get("roomNum").getAsString() + ".flv" : "");
        out.addProperty("anchorAvatar", req.baseUrl + "img/anchor_avatar.png");
        out.addProperty("roomCover", req.baseUrl + "img/room_cover.png");
        out.add("globalAnnouncement", live.get("globalAnnouncement"));
        out.addProperty("follows", followerList(room.get("anchorId").getAsString(), req).size());
        out.addProperty("follow", false);
        return out;
    }

    /** The caller's part of the room: who they are, their gold and IM id, and whether they follow the anchor; empty for a guest. */
    private Object chatInfo(BackendServer.Request req) throws BackendServer.ApiError {
        JsonObject room = byRoom(req.str("id", ""));
        Accounts.User u = accounts.current(req);
        JsonObject out = new JsonObject();
        out.addProperty("userId", u == null ? "" : String.valueOf(u.id));
        out.addProperty("userName", u == null ? "" : u.nickName);
        out.addProperty("userGold", u == null ? 0 : u.gold);
        out.addProperty("userLevel", u == null ? 1 : u.gold / 100);
        out.addProperty("huanXinUserId", u == null ? "" : "hx" + u.id);
        out.addProperty("follow", u != null && follows(u).contains(room.get("anchorId")));
        out.addProperty("roomAdmin", false);
        out.addProperty("supperAdmin", false);
        return out;
    }

    /** Follows (or unfollows) the anchor of room id for the signed-in user. */
    private Object follow(BackendServer.Request req, boolean on) throws BackendServer.ApiError {
        Accounts.User u = accounts.require(req);
        accounts.mark(u, "liveFollows", byRoom(req.str("id", "")).get("anchorId"), on);
        return on ? "关注成功" : "取消关注成功";
    }

    /** The anchors the signed-in user follows, with their room and whether it is live. */
    private Object followedAnchors(BackendServer.Request req) throws BackendServer.ApiError {
        Accounts.User u = accounts.require(req);
        JsonArray out = new JsonArray();
        for (JsonElement e : live.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            if (!follows(u).contains(room.get("anchorId"))) continue;
            JsonObject a = new JsonObject();
            for (String k : new String[]{"anchorName", "roomAnnouncement", "roomId", "roomName", "sportsShortName"}) a.add(k, room.get(k));
            a.add("liveStatus", room.get("roomStatus"));
            a.addProperty("anchorAvatar", req.baseUrl + "img/anchor_avatar.png");
            a.addProperty("matchCutImg", req.baseUrl + "img/room_cover.png");
            out.add(a);
        }
        return out;
    }

    /** The anchor's (id) past broadcasts grouped by date, newest date first. */
    private Object playbacks(BackendServer.Request req) throws BackendServer.ApiError {
        JsonObject room = byAnchor(req.str("id", ""));
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement e : live.getAsJsonArray("playbacks")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("anchorId").equals(room.get("anchorId"))) continue;
            String date = p.get("date").getAsString();
            JsonObject group = null;
            for (JsonObject g : groups) if (g.get("date").getAsString().equals(date)) group = g;
            if (group == null) {
                group = new JsonObject();
                group.addProperty("date", date);
                group.add("infos", new JsonArray());
                groups.add(group);
            }
            JsonObject info = new JsonObject();
            info.add("time", p.get("time"));
            info.add("roomName", p.get("roomName"));
            info.add("roomId", room.get("roomId"));
            info.add("anchorName", room.get("anchorName"));
            info.addProperty("anchorCover", req.baseUrl + "img/anchor_avatar.png");
            info.addProperty("roomCover", req.baseUrl + "img/room_cover.png");
            group.getAsJsonArray("infos").add(info);
        }
        groups.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        return groups;
    }

    /** Page pageNum of the anchor's followers: the app's users who follow, then the earlier ones. */
    private Object followers(BackendServer.Request req) throws BackendServer.ApiError {
        JsonArray all = followerList(req.str("anchorId", ""), req);
        JsonObject out = new JsonObject();
        out.addProperty("countSize", all.size());
        JsonArray list = new JsonArray();
        page(req, all).forEach(list::add);
        out.add("dataList", list);
        return out;
    }

    private JsonArray followerList(String anchorId, BackendServer.Request req) {
        JsonArray out = new JsonArray();
        synchronized (accounts) {
            for (Accounts.User u : accounts.users.values()) {
                if (!follows(u).contains(new JsonPrimitive(anchorId))) continue;
                JsonObject f = new JsonObject();
                f.addProperty("userId", String.valueOf(u.id));
                f.addProperty("userName", u.nickName);
                f.addProperty("userAvatar", BackendServer.link(req, u.avatar));
                f.addProperty("level", u.gold / 100);
                out.add(f);
            }
        }
        for (JsonElement e : live.getAsJsonArray("followers")) {
            JsonObject f = e.getAsJsonObject();
            if (!f.get("anchorId").getAsString().equals(anchorId)) continue;
            JsonObject copy = f.deepCopy();
            copy.addProperty("userAvatar", req.baseUrl + "img/anchor_avatar.png");
            out.add(copy);
        }
        return out;
    }

    /** The user's followed anchor ids, kept with the user. */
    private JsonArray follows(Accounts.User u) {
        return accounts.list(u, "liveFollows");
    }

    private List<JsonObject> ofRoom(String key, String roomId) throws BackendServer.ApiError {
        byRoom(roomId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : live.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get("roomId").getAsString().equals(roomId)) out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    private JsonObject byRoom(String roomId) throws BackendServer.ApiError {
        return find("roomId", roomId);
    }

    private JsonObject byAnchor(String anchorId) throws BackendServer.ApiError {
        return find("anchorId", anchorId);
    }

    private JsonObject find(String key, String value) throws BackendServer.ApiError {
        for (JsonElement e : live.getAsJsonArray("rooms")) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        throw new BackendServer.ApiError("500", "直播间不存在");
    }

    private static List<JsonObject> page(BackendServer.Request req, JsonArray all) throws BackendServer.ApiError {
        int size = Math.max(1, req.integer("pageSize", 10));
        int from = (Math.max(1, req.integer("pageNum", 1)) - 1) * size;
        List<JsonObject> out = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + size); i++) out.add(all.get(i).getAsJsonObject());
        return out;
    }
}
