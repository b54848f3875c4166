// Part of the backend stand-in (BackendServer): the news area — tags, articles of a tag or of a match page by
// page, an article with its related articles, and likes (one per user and article, kept in memory). Content from
// news.json beside this file.
package com.welrozo.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class NewsRoutes {
    private final JsonObject news;
    /** Article id to the ids of the users who liked it. */
    private final Map<Integer, Set<Integer>> likes = new HashMap<>();
    private final Accounts accounts;

    private NewsRoutes(BackendServer s) {
        accounts = s.accounts;
        news = BackendServer.read("news.json");
    }

    static void register(BackendServer s) {
        NewsRoutes r = new NewsRoutes(s);
        s.routes.put("article/getArticleTopTagList", req -> r.news.getAsJsonArray("tags"));
        s.routes.put("article/getArticleListByTagId", r::listByTag);
        s.routes.put("article/getArticleInfoById", r::info);
        s.routes.put("article/likeArticle", r::like);
        s.routes.put("match/getMatchNewsById", req -> r.page(req, a -> a.has("matchIds")
                && a.getAsJsonArray("matchIds").contains(new JsonPrimitive(req.str("matchId", "")))));
    }

    /** Page pageNum (from 1) of pageSize articles of tagId; tagId 0 or none: all articles. */
    private Object listByTag(BackendServer.Request req) throws BackendServer.ApiError {
        int tagId = req.integer("tagId", 0);
        return page(req, a -> tagId == 0 || a.getAsJsonArray("tagIds").contains(new JsonPrimitive(tagId)));
    }

    /** Page pageNum (from 1) of pageSize of the articles that pass {@code wanted}, as list rows with their like count and tags. */
    private Object page(BackendServer.Request req, Predicate<JsonObject> wanted) throws BackendServer.ApiError {
        int size = Math.max(1, req.integer("pageSize", 10));
        int skip = (Math.max(1, req.integer("pageNum", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (JsonElement e : news.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (!wanted.test(a)) continue;
            if (skip-- > 0) continue;
            if (list.size() == size) break;
            JsonObject item = summary(req, a);
            item.addProperty("fakeLike", likeCount(a));
            item.addProperty("releaseTime", a.get("releaseTime").getAsString());
            JsonArray tags = new JsonArray();
            for (JsonElement t : a.getAsJsonArray("tagIds")) {
                JsonObject tag = new JsonObject();
                tag.addProperty("name", tagName(t.getAsInt()));
                tags.add(tag);
            }
            item.add("tags", tags);
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("dataList", list);
        return out;
    }

    /** The article, its like count and whether the caller (when signed in) liked it, and up to 3 articles sharing its first tag. */
    private Object info(BackendServer.Request req) throws BackendServer.ApiError {
        JsonObject a = article(req);
        JsonObject out = summary(req, a);
        out.addProperty("content", a.get("content").getAsString());
        out.addProperty("releaseTime", a.get("releaseTime").getAsString());
        out.addProperty("fakeLike", likeCount(a));
        Accounts.User u = accounts.current(req);
        out.addProperty("isLike", u != null && likers(a).contains(u.id));
        JsonArray related = new JsonArray();
        JsonElement tag = a.getAsJsonArray("tagIds").get(0);
        for (JsonElement e : news.getAsJsonArray("articles")) {
            JsonObject o = e.getAsJsonObject();
            if (related.size() < 3 && o != a && o.getAsJsonArray("tagIds").contains(tag)) related.add(summary(req, o));
        }
        out.add("associateArticles", related);
        return out;
    }

    /** A like of the signed-in user; a second one of the same user is refused. */
    private Object like(BackendServer.Request req) throws BackendServer.ApiError {
        Accounts.User u = accounts.require(req);
        synchronized (likes) {
            if (!likers(article(req)).add(u.id)) throw new BackendServer.ApiError("500", "已经点过赞了");
        }
        return "点赞成功";
    }

    private JsonObject article(BackendServer.Request req) throws BackendServer.ApiError {
        int id = req.integer("id", 0);
        for (JsonElement e : news.getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new BackendServer.ApiError("500", "文章不存在");
    }

    private Set<Integer> likers(JsonObject a) {
        synchronized (likes) {
            return likes.computeIfAbsent(a.get("id").getAsInt(), k -> new HashSet<>());
        }
    }

    private int likeCount(JsonObject a) {
        return a.get("likes").getAsInt() + likers(a).size();
    }

    private static JsonObject summary(BackendServer.Request req, JsonObject a) {
        JsonObject out = new JsonObject();
        out.add("id", a.get("id"));
        out.addProperty("title", a.get("title").getAsString());
        out.addProperty("coverPicture", req.baseUrl + a.get("coverPicture").getAsString());
        return out;
    }

    private String tagName(int tagId) {
        for (JsonElement t : news.getAsJsonArray("tags")) {
            if (t.getAsJsonObject().get("tagId").getAsInt() == tagId) return t.getAsJsonObject().get("tagName").getAsString();
        }
        return "";
    }
}
