// The calls that the stand-in server answers, by "Mod/act"; each reads and changes the server's
// in-memory state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.UUID;

final class Calls {
    interface Call {
        Object answer(StandInServer.Request request);
    }

    private Calls() {
    }

    static void register(StandInServer server) {
        server.on("Oauth/authorize", r -> {
            for (JsonElement e : server.db.getAsJsonArray("users")) {
                JsonObject user = e.getAsJsonObject();
                if (user.get("login").getAsString().equals(r.get("login"))) {
                    if (!user.get("password").getAsString().equals(r.get("password"))) {
                        break;
                    }
                    String token = UUID.randomUUID().toString().replace("-", "");
                    server.tokens.put(token, user.get("uid").getAsInt());
                    JsonObject data = new JsonObject();
                    data.addProperty("uid", user.get("uid").getAsInt());
                    data.addProperty("oauth_token", token);
                    data.addProperty("oauth_token_secret", Integer.toHexString(token.hashCode()));
                    return ok(data);
                }
            }
            return fail("用户名或密码错误");
        });
        server.on("User/show", r -> ok(publicUser(server.user(r))));
        home(server);
        events(server);
        information(server);
        forum(server);
        downloads(server);
    }

    /** The signed-in user's download records, paged (page 0 and 1 are the first), and their deletion. */
    private static void downloads(StandInServer server) {
        JsonArray downloads = server.db.getAsJsonArray("downloads");
        server.on("User/downList", r -> {
            int uid = server.user(r).get("uid").getAsInt();
            JsonArray mine = select(downloads, d -> d.get("uid").getAsInt() == uid);
            int count = r.getInt("count", 10);
            JsonArray page = new JsonArray();
            for (int i = Math.max(0, r.getInt("page", 0) - 1) * count; i < mine.size() && page.size() < count; i++) {
                page.add(mine.get(i));
            }
            return ok(page);
        });
        server.on("User/recordDel", r -> {
            int uid = server.user(r).get("uid").getAsInt();
            JsonObject record = byId(downloads, "id", r.getInt("attach_id", 0));
            if (record.get("uid").getAsInt() != uid) {
                return fail("没有这条下载记录");
            }
            downloads.remove(record);
            return done("删除成功");
        });
    }

    /** The forum: the home (joined and recommended communities, banner), post lists, communities, follows, collections. */
    private static void forum(StandInServer server) {
        JsonArray weibas = server.db.getAsJsonArray("weibas");
        JsonArray follows = server.db.getAsJsonArray("weiba_follows");
        JsonArray posts = server.db.getAsJsonArray("posts");
        server.on("Weiba/weiba_detail", r -> {
            int uid = server.uid(r);
            JsonObject home = new JsonObject();
            home.add("my", weibas(weibas, follows, uid, w -> follows(follows, uid, w)));
            home.add("recommend", weibas(weibas, follows, uid, w -> !follows(follows, uid, w)));
            home.add("pic", server.db.getAsJsonArray("weiba_banner").get(0).getAsJsonObject().get("pic"));
            return home;
        });
        server.on("Weiba/getWeibaPost", r -> posts(server, page(posts, "post_id", p -> true, r.getInt("min_id", 0), r.getInt("count", 10))));
        server.on("Weiba/getFollowWeibaPost", r -> {
            int uid = server.uid(r);
            return posts(server, page(posts, "post_id", p -> follows(follows, uid, byId(weibas, "weiba_id", p.get("weiba_id").getAsInt())),
                    r.getInt("min_id", 0), r.getInt("count", 10)));
        });
        server.on("Weiba/getWeibaPostById", r -> {
            int uid = r.getInt("uid", 0);
            return posts(server, page(posts, "post_id", p -> p.get("post_uid").getAsInt() == uid, r.getInt("min_id", 0), r.getInt("count", 10)));
        });
        server.on("Weiba/getHotWeibaPost", r -> {
            java.util.List<JsonElement> hot = new java.util.ArrayList<>();
            posts.forEach(hot::add);
            hot.sort((a, b) -> b.getAsJsonObject().get("read_count").getAsInt() - a.getAsJsonObject().get("read_count").getAsInt());
            int count = r.getInt("count", 10);
            JsonArray page = new JsonArray();
            for (int i = Math.max(0, r.getInt("page", 0) - 1) * count; i < hot.size() && page.size() < count; i++) {
                page.add(hot.get(i));
            }
            return posts(server, page);
        });
        server.on("Weiba/weiba_join_my", r -> {
            int uid = server.user(r).get("uid").getAsInt();
            return page(weibas(weibas, follows, uid, w -> follows(follows, uid, w)), "weiba_id", w -> true,
                    r.getInt("max_id", 0), r.getInt("count", 10));
        });
        server.on("Weiba/getWeibaCate", r -> server.db.get("weiba_cates"));
        server.on("Weiba/getWeibaListByCateId", r -> {
            int cid = r.getInt("cid", 0);
            return weibas(weibas, follows, server.uid(r), w -> w.get("cid").getAsInt() == cid);
        });
        server.on("Weiba/doFollowWeiba", r -> follow(server, r, true));
        server.on("Weiba/unFollowWeiba", r -> follow(server, r, false));
        server.on("Weiba/getPostList", r -> {
            if (r.getInt("type", 0) != 17) {
                return fail("不支持的帖子类型");
            }
            int uid = server.user(r).get("uid").getAsInt();
            JsonArray collected = select(server.db.getAsJsonArray("collections"), c -> c.get("uid").getAsInt() == uid);
            return ok(posts(server, page(posts, "post_id", p -> select(collected,
                    c -> c.get("post_id").getAsInt() == p.get("post_id").getAsInt()).size() > 0,
                    r.getInt("max_id", 0), r.getInt("count", 10))));
        });
    }

    private static boolean follows(JsonArray follows, int uid, JsonObject weiba) {
        int id = weiba.get("weiba_id").getAsInt();
        return select(follows, f -> f.get("uid").getAsInt() == uid && f.get("weiba_id").getAsInt() == id).size() > 0;
    }

    /** The accepted communities, each with follow (1 when the user follows it). */
    private static JsonArray weibas(JsonArray weibas, JsonArray follows, int uid, Predicate<JsonObject> test) {
        JsonArray found = new JsonArray();
        for (JsonElement e : select(weibas, test)) {
            JsonObject weiba = e.getAsJsonObject().deepCopy();
            weiba.addProperty("follow", follows(follows, uid, weiba) ? 1 : 0);
            found.add(weiba);
        }
        return found;
    }

    /** The posts, each with its author as "user". */
    private static JsonArray posts(StandInServer server, JsonArray page) {
        JsonArray posts = new JsonArray();
        for (JsonElement e : page) {
            JsonObject post = e.getAsJsonObject().deepCopy();
            post.add("user", publicUser(byId(server.db.getAsJsonArray("users"), "uid", post.get("post_uid").getAsInt())));
            posts.add(post);
        }
        return posts;
    }

    /** Follows or unfollows a community; code 1 when that changed the user's communities. */
    private static Map<String, Object> follow(StandInServer server, StandInServer.Request r, boolean follow) {
        int uid = server.user(r).get("uid").getAsInt();
        JsonObject weiba = byId(server.db.getAsJsonArray("weibas"), "weiba_id", r.getInt("weiba_id", 0));
        JsonArray follows = server.db.getAsJsonArray("weiba_follows");
        Map<String, Object> answer = new LinkedHashMap<>();
        if (follows(follows, uid, weiba) == follow) {
            answer.put("code", 0);
            answer.put("message", follow ? "已经关注了" : "没有关注");
            return answer;
        }
        if (follow) {
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("weiba_id", weiba.get("weiba_id").getAsInt());
            follows.add(row);
        } else {
            follows.remove(select(follows, f -> f.get("uid").getAsInt() == uid
                    && f.get("weiba_id").getAsInt() == weiba.get("weiba_id").getAsInt()).get(0));
        }
        answer.put("code", 1);
        answer.put("message", follow ? "关注成功" : "已取消关注");
        return answer;
    }

    /** A news article's detail and its comments: list, add (by a signed-in user), delete (by their author). */
    private static void information(StandInServer server) {
        JsonArray comments = server.db.getAsJsonArray("info_comments");
        server.on("Public/getAppConfig", r -> ok(server.db.getAsJsonArray("config").get(0)));
        server.on("Information/detail", r -> {
            JsonObject news = byId(server.db.getAsJsonArray("news"), "id", r.getInt("id", 0));
            JsonObject detail = news.deepCopy();
            detail.addProperty("can_comment", 1);
            detail.add("comment_info", infoComments(server, news.get("id").getAsInt(), 0));
            return ok(detail);
        });
        server.on("Information/commentList", r -> ok(infoComments(server, r.getInt("id", 0), r.getInt("max_id", 0))));
        server.on("Information/addComment", r -> {
            JsonObject user = server.user(r);
            JsonObject news = byId(server.db.getAsJsonArray("news"), "id", r.getInt("id", 0));
            String content = r.get("content");
            if (content == null || content.trim().isEmpty()) {
                return fail("评论内容不能为空");
            }
            int id = 0;
            for (JsonElement e : comments) {
                id = Math.max(id, e.getAsJsonObject().get("comment_id").getAsInt());
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("comment_id", id + 1);
            comment.addProperty("info_id", news.get("id").getAsInt());
            comment.addProperty("uid", user.get("uid").getAsInt());
            comment.addProperty("content", content);
            comment.addProperty("ctime", System.currentTimeMillis() / 1000);
            comment.addProperty("to_uid", r.getInt("to_uid", 0));
            comments.add(comment);
            news.addProperty("comment_count", news.get("comment_count").getAsInt() + 1);
            Map<String, Object> answer = done("评论成功");
            answer.put("cid", String.valueOf(id + 1));
            return answer;
        });
        server.on("Information/delComment", r -> {
            JsonObject user = server.user(r);
            JsonObject comment = byId(comments, "comment_id", r.getInt("comment_id", 0));
            if (comment.get("uid").getAsInt() != user.get("uid").getAsInt()) {
                return fail("只能删除自己的评论");
            }
            comments.remove(comment);
            JsonObject news = byId(server.db.getAsJsonArray("news"), "id", comment.get("info_id").getAsInt());
            news.addProperty("comment_count", news.get("comment_count").getAsInt() - 1);
            return done("删除成功");
        });
    }

    /** Ten comments of the article, newest first, older than maxId when it is not 0, with their authors. */
    private static JsonArray infoComments(StandInServer server, int infoId, int maxId) {
        JsonArray page = new JsonArray();
        for (JsonElement e : page(server.db.getAsJsonArray("info_comments"), "comment_id", c -> c.get("info_id").getAsInt() == infoId, maxId, 10)) {
            JsonObject comment = e.getAsJsonObject().deepCopy();
            JsonObject author = byId(server.db.getAsJsonArray("users"), "uid", comment.get("uid").getAsInt());
            comment.add("uname", author.get("uname"));
            comment.add("avatar", author.get("avatar"));
            page.add(comment);
        }
        return page;
    }

    /** The record whose key is the id; none is an error. */
    static JsonObject byId(JsonArray records, String key, int id) {
        JsonArray found = select(records, r -> r.get(key).getAsInt() == id);
        if (found.size() == 0) {
            throw new IllegalArgumentException("没有 " + key + "=" + id);
        }
        return found.get(0).getAsJsonObject();
    }

    /** The home screen: banner, hot news, recommended events, news categories, and the news pages. */
    private static void home(StandInServer server) {
        server.on("Public/getIndex", r -> {
            JsonObject index = new JsonObject();
            index.add("banner", server.db.get("banner"));
            index.add("information", page(server.db.getAsJsonArray("news"), n -> true, 0, 3));
            index.add("event", select(server.db.getAsJsonArray("events"), e -> e.get("recommend").getAsBoolean()));
            index.add("cate", server.db.get("news_cates"));
            return index;
        });
        server.on("Information/NewsList", r -> {
            int cid = r.getInt("cid", 0);
            return ok(page(server.db.getAsJsonArray("news"),
                    n -> cid == 0 || n.get("cid").getAsInt() == cid, r.getInt("max_id", 0), r.getInt("count", 10)));
        });
    }

    /** The events: top (recommended) events, categories, areas, the filtered and paged list, one event. */
    private static void events(StandInServer server) {
        JsonArray events = server.db.getAsJsonArray("events");
        server.on("Event/getTopEvent", r -> page(events, "eid", e -> e.get("recommend").getAsBoolean(), 0, r.getInt("count", 5)));
        server.on("Event/getCateAll", r -> server.db.get("event_cates"));
        server.on("Event/getAreaAll", r -> server.db.get("event_areas"));
        server.on("Event/getList", r -> {
            int cid = r.getInt("cid", 0);
            int area = r.getInt("area", 0);
            long time = r.get("time") == null ? 0 : Long.parseLong(r.get("time"));
            String key = r.get("key");
            JsonArray found = select(events, e -> (cid == 0 || e.get("cid").getAsInt() == cid)
                    && (area == 0 || e.get("area_id").getAsInt() == area)
                    && (time == 0 || e.get("stime").getAsLong() < time + 86400 && e.get("etime").getAsLong() >= time)
                    && (key == null || e.get("name").getAsString().contains(key)));
            int pageSize = 10;
            int nowPage = Math.max(1, r.getInt("page", 1));
            JsonArray data = new JsonArray();
            for (int i = (nowPage - 1) * pageSize; i < Math.min(found.size(), nowPage * pageSize); i++) {
                data.add(found.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", data.size());
            answer.addProperty("totalRows", found.size());
            answer.addProperty("totalPages", (found.size() + pageSize - 1) / pageSize);
            answer.addProperty("nowPage", nowPage);
            answer.add("data", data);
            return answer;
        });
        server.on("Event/getDetail", r -> {
            JsonArray found = select(events, e -> e.get("eid").getAsInt() == r.getInt("eid", 0));
            if (found.size() == 0) {
                return fail("活动不存在");
            }
            JsonObject event = found.get(0).getAsJsonObject().deepCopy();
            int uid = event.get("uid").getAsInt();
            event.add("user", publicUser(select(server.db.getAsJsonArray("users"),
                    u -> u.get("uid").getAsInt() == uid).get(0).getAsJsonObject()));
            return event;
        });
    }

    /** The records that the test accepts, in their order. */
    static JsonArray select(JsonArray records, Predicate<JsonObject> test) {
        JsonArray found = new JsonArray();
        for (JsonElement e : records) {
            if (test.test(e.getAsJsonObject())) {
                found.add(e);
            }
        }
        return found;
    }

    /** Up to count accepted records, newest (highest id) first, below maxId when it is not 0. */
    static JsonArray page(JsonArray records, Predicate<JsonObject> test, long maxId, int count) {
        return page(records, "id", test, maxId, count);
    }

    /** The same, for records whose id is under the key. */
    static JsonArray page(JsonArray records, String key, Predicate<JsonObject> test, long maxId, int count) {
        JsonArray found = select(records, test);
        JsonArray page = new JsonArray();
        for (int i = found.size() - 1; i >= 0 && page.size() < count; i--) {
            JsonObject record = found.get(i).getAsJsonObject();
            if (maxId == 0 || record.get(key).getAsLong() < maxId) {
                page.add(record);
            }
        }
        return page;
    }

    /** A user's record without its login and password. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("login");
        copy.remove("password");
        return copy;
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 1);
        answer.put("msg", "");
        answer.put("data", data);
        return answer;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 0);
        answer.put("msg", msg);
        return answer;
    }

    static Map<String, Object> done(String msg) {
        Map<String, Object> answer = fail(msg);
        answer.put("status", 1);
        return answer;
    }
}
