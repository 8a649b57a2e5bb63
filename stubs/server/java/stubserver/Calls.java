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

/**
 * Each handler is registered on the server under its "Mod/act" name and works directly on the
 * JsonArrays inside server.db. Records found through select or byId are the stored ones, so
 * readers deepCopy before adding display fields, while writers change or append the stored rows.
 * Handlers either wrap their answer with ok, fail or done, or return a bare object or array.
 */
final class Calls {
    interface Call {
        Object answer(StandInServer.Request request);
    }

    private Calls() {
    }

    /**
     * Several groups capture their tables from db when registered, so those arrays must stay the
     * ones held in db for their handlers to see each other's changes.
     */
    static void register(StandInServer server) {
        server.on("Oauth/authorize", r -> {
            // Logins are matched in table order and the first user with that login decides: a
            // wrong password breaks out of the loop, so it gets the same message as an unknown
            // login.
            for (JsonElement e : server.db.getAsJsonArray("users")) {
                JsonObject user = e.getAsJsonObject();
                if (user.get("login").getAsString().equals(r.get("login"))) {
                    if (!user.get("password").getAsString().equals(r.get("password"))) {
                        break;
                    }
                    // The token is a random UUID with its dashes removed (32 hex digits) and maps
                    // to the user's uid in server.tokens; the secret is the hex of the token's
                    // String hashCode, so it follows from the token.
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
        server.on("User/show", r -> ok(userRecord(server, server.user(r))));
        home(server);
        events(server);
        information(server);
        forum(server);
        downloads(server);
        posts(server);
        verify(server);
        weibos(server);
        recommend(server);
        // The answer is the first row of the version table.
        server.on("Public/getVersion", r -> ok(server.db.getAsJsonArray("version").get(0)));
    }

    /** The users the signed-in user doesn't follow and the channels, to choose from; following the chosen ones. */
    private static void recommend(StandInServer server) {
        // Both follow tables are captured here and shared with the follow handlers below, so new
        // follows show in the next recommend call.
        JsonArray follows = server.db.getAsJsonArray("user_follows");
        JsonArray channelFollows = server.db.getAsJsonArray("channel_follows");
        server.on("User/recommend", r -> {
            int uid = server.uid(r);
            JsonArray users = new JsonArray();
            // Candidates are the users other than the caller whom the caller doesn't follow yet,
            // highest uid first, below max_id when given, 20 by default; each goes out without
            // login and password and marked as not followed.
            for (JsonElement e : page(server.db.getAsJsonArray("users"), "uid", u -> u.get("uid").getAsInt() != uid
                    && select(follows, f -> f.get("uid").getAsInt() == uid && f.get("fid").equals(u.get("uid"))).size() == 0,
                    r.getInt("max_id", 0), r.getInt("count", 20))) {
                JsonObject user = publicUser(e.getAsJsonObject());
                user.addProperty("following", "0");
                users.add(user);
            }
            return ok(users);
        });
        server.on("User/follow", r -> followAll(server, r, r.get("uids"), "users", "uid", follows, "fid"));
        server.on("Channel/recommend", r -> {
            int uid = server.uid(r);
            JsonArray channels = new JsonArray();
            for (JsonElement e : server.db.getAsJsonArray("channels")) {
                // is_follow is the number of the caller's follow rows for this channel category;
                // followAll adds a row even when one exists, so following twice gives 2.
                JsonObject channel = e.getAsJsonObject().deepCopy();
                channel.addProperty("is_follow", select(channelFollows, f -> f.get("uid").getAsInt() == uid
                        && f.get("channel_category_id").equals(channel.get("channel_category_id"))).size());
                channels.add(channel);
            }
            return ok(channels);
        });
        server.on("Channel/follow", r -> followAll(server, r, r.get("channel_ids"), "channels", "channel_category_id",
                channelFollows, "channel_category_id"));
    }

    /** Records that the signed-in user follows each of the ids ("3,7"), each of which must name a record of the table. */
    private static Map<String, Object> followAll(StandInServer server, StandInServer.Request r, String ids, String table,
                                                 String key, JsonArray follows, String followKey) {
        // Each id is checked with byId before its row is added, so an unknown id throws after the
        // earlier ids have been recorded: "3,99,7" with no record 99 records 3 only. ids must not
        // be null, and each part must parse as an int.
        int uid = server.user(r).get("uid").getAsInt();
        for (String id : ids.split(",")) {
            byId(server.db.getAsJsonArray(table), key, Integer.parseInt(id));
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty(followKey, Integer.parseInt(id));
            follows.add(row);
        }
        return done("关注成功");
    }

    /** Writing: a weibo (with images), a repost of a feed, a post into a community. */
    private static void weibos(StandInServer server) {
        JsonArray weibos = server.db.getAsJsonArray("weibos");
        server.on("Weibo/post", r -> {
            JsonObject weibo = newWeibo(weibos, server.user(r), r.get("content"));
            JsonArray images = new JsonArray();
            // Only the number of uploaded files matters: each gets a path from the new feed_id and
            // its index, e.g. feed 8 with two files gives /files/weibo8_0.png and
            // /files/weibo8_1.png.
            for (String file : r.files.keySet()) {
                images.add("/files/weibo" + weibo.get("feed_id").getAsInt() + "_" + images.size() + ".png");
            }
            weibo.add("images", images);
            // channel_id is set after newWeibo has appended the record; this reaches the table
            // because the appended object is the one changed here.
            weibo.addProperty("channel_id", r.getInt("channel_id", 0));
            return done("发布成功");
        });
        server.on("Weibo/repost", r -> {
            // The original is looked up first, so reposting an unknown feed_id throws before any
            // new weibo is appended.
            JsonObject original = byId(weibos, "feed_id", r.getInt("feed_id", 0));
            JsonObject weibo = newWeibo(weibos, server.user(r), r.get("content"));
            weibo.addProperty("type", "repost");
            weibo.add("repost_of", original.get("feed_id"));
            return done("转发成功");
        });
        JsonArray diggs = server.db.getAsJsonArray("weibo_diggs");
        server.on("Weibo/user_timeline", r -> {
            // uid in the request picks whose timeline is listed; 0 or missing falls back to the
            // signed-in uid.
            int uid = r.getInt("uid", 0) > 0 ? r.getInt("uid", 0) : server.uid(r);
            return ok(weiboPage(server, select(weibos, w -> w.get("uid").getAsInt() == uid), r));
        });
        server.on("Weibo/digg_me", r -> {
            int uid = server.uid(r);
            // The caller's weibos that have at least one like, from anyone.
            return ok(weiboPage(server, select(weibos, w -> w.get("uid").getAsInt() == uid
                    && select(diggs, d -> d.get("feed_id").equals(w.get("feed_id"))).size() > 0), r));
        });
        server.on("Weibo/recommend", r -> ok(weiboPage(server,
                select(weibos, w -> w.has("recommend") && w.get("recommend").getAsBoolean()), r)));
        server.on("Weiba/addPost", r -> {
            JsonObject user = server.user(r);
            // The community is looked up before the text is checked, so an unknown weiba_id throws
            // even when title and content are empty.
            JsonObject weiba = byId(server.db.getAsJsonArray("weibas"), "weiba_id", r.getInt("weiba_id", 0));
            String title = r.get("title");
            if (title == null || title.trim().isEmpty() || r.get("content") == null || r.get("content").trim().isEmpty()) {
                return fail("标题和内容不能为空");
            }
            JsonArray posts = server.db.getAsJsonArray("posts");
            JsonObject post = new JsonObject();
            // post_id is one more than the largest present, 1 on an empty table; comment, like and
            // weibo ids below follow the same max-plus-one rule.
            int id = 0;
            for (JsonElement e : posts) {
                id = Math.max(id, e.getAsJsonObject().get("post_id").getAsInt());
            }
            post.addProperty("post_id", id + 1);
            post.add("weiba_id", weiba.get("weiba_id"));
            post.add("post_uid", user.get("uid"));
            post.addProperty("title", title);
            post.addProperty("content", r.get("content"));
            post.addProperty("post_time", System.currentTimeMillis() / 1000);
            post.addProperty("reply_count", 0);
            post.addProperty("read_count", 0);
            post.addProperty("top", 0);
            post.add("img", new JsonArray());
            post.addProperty("recommend", false);
            posts.add(post);
            return done("发帖成功");
        });
    }

    /** Page "page" (1 is the first) of "count" weibos, newest first, with their author's name and likes. */
    private static JsonArray weiboPage(StandInServer server, JsonArray found, StandInServer.Request r) {
        JsonArray page = new JsonArray();
        // Each record is copied so the added uname and digg_count stay out of the stored table; an
        // author missing from users makes byId throw.
        for (JsonElement e : slice(found, r, 10)) {
            JsonObject weibo = e.getAsJsonObject().deepCopy();
            weibo.add("uname", byId(server.db.getAsJsonArray("users"), "uid", weibo.get("uid").getAsInt()).get("uname"));
            weibo.addProperty("digg_count", select(server.db.getAsJsonArray("weibo_diggs"),
                    d -> d.get("feed_id").equals(weibo.get("feed_id"))).size());
            page.add(weibo);
        }
        return page;
    }

    private static JsonObject newWeibo(JsonArray weibos, JsonObject user, String content) {
        // Empty or blank content throws before an id is chosen or anything is appended.
        if (content == null || content.trim().isEmpty()) {
            throw new IllegalArgumentException("内容不能为空");
        }
        int id = 0;
        for (JsonElement e : weibos) {
            id = Math.max(id, e.getAsJsonObject().get("feed_id").getAsInt());
        }
        JsonObject weibo = new JsonObject();
        weibo.addProperty("feed_id", id + 1);
        weibo.add("uid", user.get("uid"));
        weibo.addProperty("content", content);
        weibo.addProperty("ctime", System.currentTimeMillis() / 1000);
        weibo.addProperty("type", "post");
        weibo.add("images", new JsonArray());
        weibo.addProperty("repost_of", 0);
        weibos.add(weibo);
        return weibo;
    }

    /** A post's detail, likes, comments (with uploaded images), attachments, and the post lists of 20 a page. */
    private static void posts(StandInServer server) {
        JsonArray posts = server.db.getAsJsonArray("posts");
        JsonArray comments = server.db.getAsJsonArray("post_comments");
        JsonArray diggs = server.db.getAsJsonArray("post_diggs");
        // Uploads live only in this array, not in db, for as long as the server runs; their ids
        // count from 1000 in upload order.
        JsonArray uploads = new JsonArray();
        server.on("Weiba/getPostDetail", r -> {
            int uid = server.uid(r);
            // An unknown post_id leaves the selection empty and get(0) throws. The answer is the
            // bare post copy, without the status wrapper; is_digg counts the caller's likes, which
            // digg stops at one.
            JsonObject post = posts(server, select(posts, p -> p.get("post_id").getAsInt() == r.getInt("post_id", 0))).get(0).getAsJsonObject();
            int postId = post.get("post_id").getAsInt();
            JsonArray likers = select(diggs, d -> d.get("post_id").getAsInt() == postId);
            post.addProperty("praise", likers.size());
            post.addProperty("is_digg", select(likers, d -> d.get("uid").getAsInt() == uid).size());
            post.add("digg_info", diggUsers(server, likers));
            post.add("comment_info", postComments(server, postId, 0, 10));
            post.add("attach", select(server.db.getAsJsonArray("post_attach"), a -> a.get("post_id").getAsInt() == postId));
            post.addProperty("can_comment", 1);
            post.addProperty("feed_id", postId);
            return post;
        });
        server.on("Weiba/diggPost", r -> digg(server, r, true));
        server.on("Weiba/unDiggPost", r -> digg(server, r, false));
        server.on("Weiba/getPostDiggList", r -> {
            int postId = r.getInt("post_id", 0);
            // Likes are paged by their own row id: ten, newest first, below max_id when given.
            return diggUsers(server, page(diggs, "id", d -> d.get("post_id").getAsInt() == postId, r.getInt("max_id", 0), 10));
        });
        server.on("Weiba/commentList", r -> postComments(server, r.getInt("post_id", 0), r.getInt("max_id", 0), r.getInt("count", 10)));
        server.on("Weiba/uploadImage", r -> {
            server.user(r);
            JsonArray saved = new JsonArray();
            for (String name : r.files.keySet()) {
                JsonObject image = new JsonObject();
                // The id is read before the add, so the first file of a run gets 1000 and
                // /files/upload1000.png, the next 1001.
                image.addProperty("attach_id", 1000 + uploads.size());
                image.addProperty("url", "/files/upload" + (1000 + uploads.size()) + ".png");
                uploads.add(image);
                saved.add(image);
            }
            return ok(saved);
        });
        server.on("Weiba/commentPost", r -> {
            JsonObject user = server.user(r);
            // The post is resolved before the comment is built, so an unknown post_id throws with
            // nothing added.
            JsonObject post = byId(posts, "post_id", r.getInt("post_id", 0));
            JsonObject comment = new JsonObject();
            int id = 0;
            for (JsonElement e : comments) {
                id = Math.max(id, e.getAsJsonObject().get("comment_id").getAsInt());
            }
            comment.addProperty("comment_id", id + 1);
            comment.addProperty("post_id", post.get("post_id").getAsInt());
            comment.addProperty("uid", user.get("uid").getAsInt());
            comment.addProperty("content", r.get("content"));
            comment.addProperty("ctime", System.currentTimeMillis() / 1000);
            comment.addProperty("to_comment_id", r.getInt("to_comment_id", 0));
            JsonArray images = new JsonArray();
            // attach_id is a comma list of ids from Weiba/uploadImage; "".split gives one empty
            // string, which the isEmpty check skips, and an id never uploaded makes byId throw
            // before the comment is appended.
            for (String attach : (r.get("attach_id") == null ? "" : r.get("attach_id")).split(",")) {
                if (!attach.isEmpty()) {
                    images.add(byId(uploads, "attach_id", Integer.parseInt(attach)).get("url"));
                }
            }
            comment.add("images", images);
            comments.add(comment);
            // reply_count is kept in step with the comments table here and in Weiba/delComment.
            post.addProperty("reply_count", post.get("reply_count").getAsInt() + 1);
            return ok(comment);
        });
        server.on("Weiba/delComment", r -> {
            JsonObject user = server.user(r);
            JsonObject comment = byId(comments, "comment_id", r.getInt("comment_id", 0));
            // Only the author, or a user whose is_admin is the string "1", may delete; is_admin is
            // read only when the caller isn't the author, and must then be present.
            if (comment.get("uid").getAsInt() != user.get("uid").getAsInt() && !"1".equals(user.get("is_admin").getAsString())) {
                return fail("只能删除自己的评论");
            }
            comments.remove(comment);
            JsonObject post = byId(posts, "post_id", comment.get("post_id").getAsInt());
            post.addProperty("reply_count", post.get("reply_count").getAsInt() - 1);
            return done("删除成功");
        });
        // These share follow() with Weiba/doFollowWeiba and Weiba/unFollowWeiba; these two answer
        // with status and msg, the other two with follow's own code and message.
        server.on("Weiba/follow", r -> followAnswer(follow(server, r, true)));
        server.on("Weiba/unFollow", r -> followAnswer(follow(server, r, false)));
        server.on("Weiba/downloadAttach", r -> {
            int uid = server.user(r).get("uid").getAsInt();
            JsonObject attach = byId(server.db.getAsJsonArray("post_attach"), "id", r.getInt("attach_id", 0));
            JsonArray downloads = server.db.getAsJsonArray("downloads");
            // A download is recorded once per user and attachment; asking again still answers
            // success.
            if (select(downloads, d -> d.get("uid").getAsInt() == uid && d.get("id").getAsInt() == attach.get("id").getAsInt()).size() == 0) {
                // The record is a copy of the attachment, so it keeps the attachment's id, which
                // User/recordDel matches, and adds the owner and postId.
                JsonObject record = attach.deepCopy();
                record.addProperty("uid", uid);
                record.addProperty("postId", attach.get("post_id").getAsInt());
                downloads.add(record);
            }
            return done("已加入下载");
        });
        server.on("Weiba/getRecommendPost", r -> pageOf(server, select(posts, p -> p.get("recommend").getAsBoolean()), r));
        server.on("Weiba/searchPost", r -> {
            // The search is a case-sensitive substring test on title or content; a missing key
            // becomes "", which every post contains.
            String key = r.get("key") == null ? "" : r.get("key");
            return pageOf(server, select(posts, p -> p.get("title").getAsString().contains(key)
                    || p.get("content").getAsString().contains(key)), r);
        });
    }

    /** Page "page" (1 is the first) of "count" posts, newest first. */
    private static JsonArray pageOf(StandInServer server, JsonArray found, StandInServer.Request r) {
        // Post pages default to 20 and carry author and community as every posts() list does.
        return posts(server, slice(found, r, 20));
    }

    /** Page "page" (1 is the first) of "count" (or fallback) records, newest first. */
    private static JsonArray slice(JsonArray found, StandInServer.Request r, int fallback) {
        int count = r.getInt("count", fallback);
        JsonArray page = new JsonArray();
        // Counts back from the end, so the last appended record comes first. With 25 found and
        // count 10, page 1 takes indexes 24..15, page 2 14..5, page 3 4..0 (five); page 0 or less
        // acts as 1, and page 4 starts at -6 and gives nothing.
        for (int i = found.size() - 1 - Math.max(0, r.getInt("page", 1) - 1) * count; i >= 0 && page.size() < count; i--) {
            page.add(found.get(i));
        }
        return page;
    }

    /** A follow's outcome as status and msg. */
    private static Map<String, Object> followAnswer(Map<String, Object> followed) {
        String message = (String) followed.get("message");
        // code 1 (the follow state changed) becomes done and code 0 becomes fail, each with
        // follow's message.
        return (Integer) followed.get("code") == 1 ? done(message) : fail(message);
    }

    /** Likes or takes back the signed-in user's like of the post. */
    private static Map<String, Object> digg(StandInServer server, StandInServer.Request r, boolean digg) {
        int uid = server.user(r).get("uid").getAsInt();
        // byId makes an unknown post_id throw before any like is read or changed.
        int postId = byId(server.db.getAsJsonArray("posts"), "post_id", r.getInt("post_id", 0)).get("post_id").getAsInt();
        JsonArray diggs = server.db.getAsJsonArray("post_diggs");
        JsonArray mine = select(diggs, d -> d.get("post_id").getAsInt() == postId && d.get("uid").getAsInt() == uid);
        // Fails when the request would change nothing: liking while the caller's like exists, or
        // unliking while none does.
        if ((mine.size() > 0) == digg) {
            return fail(digg ? "已经赞过了" : "还没有赞过");
        }
        if (digg) {
            int id = 0;
            for (JsonElement e : diggs) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", id + 1);
            row.addProperty("post_id", postId);
            row.addProperty("uid", uid);
            diggs.add(row);
        } else {
            // Removes the first of the caller's likes on the post.
            diggs.remove(mine.get(0));
        }
        return done(digg ? "点赞成功" : "已取消赞");
    }

    /** The likes as their users: id, uid, uname, avatar, space_privacy. */
    private static JsonArray diggUsers(StandInServer server, JsonArray likes) {
        JsonArray users = new JsonArray();
        for (JsonElement e : likes) {
            JsonObject like = e.getAsJsonObject();
            JsonObject user = publicUser(byId(server.db.getAsJsonArray("users"), "uid", like.get("uid").getAsInt()));
            // The like's row id is added so the list can be paged by it.
            user.add("id", like.get("id"));
            users.add(user);
        }
        return users;
    }

    /** count comments of the post, newest first, older than maxId when it is not 0, with their authors. */
    private static JsonArray postComments(StandInServer server, int postId, int maxId, int count) {
        return withAuthors(server, page(server.db.getAsJsonArray("post_comments"), "comment_id",
                c -> c.get("post_id").getAsInt() == postId, maxId, count));
    }

    /** Copies of the comments, each with its author's name and avatar. */
    private static JsonArray withAuthors(StandInServer server, JsonArray comments) {
        JsonArray page = new JsonArray();
        for (JsonElement e : comments) {
            // Copied before the author's uname and avatar are added, so stored comments don't gain
            // them; a missing author makes byId throw.
            JsonObject comment = e.getAsJsonObject().deepCopy();
            JsonObject author = byId(server.db.getAsJsonArray("users"), "uid", comment.get("uid").getAsInt());
            comment.add("uname", author.get("uname"));
            comment.add("avatar", author.get("avatar"));
            page.add(comment);
        }
        return page;
    }

    /** The signed-in user's download records, paged (page 0 and 1 are the first), and their deletion. */
    private static void downloads(StandInServer server) {
        JsonArray downloads = server.db.getAsJsonArray("downloads");
        server.on("User/downList", r -> {
            int uid = server.user(r).get("uid").getAsInt();
            JsonArray mine = select(downloads, d -> d.get("uid").getAsInt() == uid);
            int count = r.getInt("count", 10);
            JsonArray page = new JsonArray();
            // Unlike slice, this pages forward from the oldest record: with count 10, page 0 and
            // page 1 both start at index 0 and page 3 at 20.
            for (int i = Math.max(0, r.getInt("page", 0) - 1) * count; i < mine.size() && page.size() < count; i++) {
                page.add(mine.get(i));
            }
            return ok(page);
        });
        server.on("User/recordDel", r -> {
            int uid = server.user(r).get("uid").getAsInt();
            // attach_id is matched against the download rows' id; byId takes the first row with
            // that id in the whole table, and the request fails unless that row is the caller's.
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
            // The two lists split all communities by whether the caller follows them; pic comes
            // from the first banner row.
            home.add("my", weibas(weibas, follows, uid, w -> follows(follows, uid, w)));
            home.add("recommend", weibas(weibas, follows, uid, w -> !follows(follows, uid, w)));
            home.add("pic", server.db.getAsJsonArray("weiba_banner").get(0).getAsJsonObject().get("pic"));
            return home;
        });
        // min_id is passed as page's maxId: only posts with a smaller post_id are listed, newest
        // first.
        server.on("Weiba/getWeibaPost", r -> posts(server, page(posts, "post_id", p -> true, r.getInt("min_id", 0), r.getInt("count", 10))));
        server.on("Weiba/getFollowWeibaPost", r -> {
            int uid = server.uid(r);
            // Each post's community is looked up with byId, so a post whose weiba is missing
            // throws.
            return posts(server, page(posts, "post_id", p -> follows(follows, uid, byId(weibas, "weiba_id", p.get("weiba_id").getAsInt())),
                    r.getInt("min_id", 0), r.getInt("count", 10)));
        });
        server.on("Weiba/getWeibaPostById", r -> {
            // uid comes from the request alone and is not compared with the signed-in user.
            int uid = r.getInt("uid", 0);
            return posts(server, page(posts, "post_id", p -> p.get("post_uid").getAsInt() == uid, r.getInt("min_id", 0), r.getInt("count", 10)));
        });
        server.on("Weiba/getHotWeibaPost", r -> {
            java.util.List<JsonElement> hot = new java.util.ArrayList<>();
            posts.forEach(hot::add);
            // Sorted by read_count, highest first; List.sort is stable, so equal counts keep table
            // order. Paging then runs forward as in User/downList.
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
            // The followed communities, each with follow 1, are paged by weiba_id below max_id.
            return page(weibas(weibas, follows, uid, w -> follows(follows, uid, w)), "weiba_id", w -> true,
                    r.getInt("max_id", 0), r.getInt("count", 10));
        });
        server.on("Weiba/getWeibaCate", r -> server.db.get("weiba_cates"));
        server.on("Weiba/getWeibaListByCateId", r -> {
            int cid = r.getInt("cid", 0);
            // Every community in category cid, with follow set for the signed-in uid.
            return weibas(weibas, follows, server.uid(r), w -> w.get("cid").getAsInt() == cid);
        });
        server.on("Weiba/doFollowWeiba", r -> follow(server, r, true));
        server.on("Weiba/unFollowWeiba", r -> follow(server, r, false));
        server.on("Weiba/getPostList", r -> {
            // Only type 17 is answered; it lists the posts the caller has in collections, highest
            // post_id first.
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
        // A follow counts when any row pairs the uid with the community's weiba_id.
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

    /** The posts, each with its author as "user" and its community as "weiba". */
    private static JsonArray posts(StandInServer server, JsonArray page) {
        JsonArray posts = new JsonArray();
        for (JsonElement e : page) {
            JsonObject post = e.getAsJsonObject().deepCopy();
            post.add("user", publicUser(byId(server.db.getAsJsonArray("users"), "uid", post.get("post_uid").getAsInt())));
            // The community's follow flag is computed for server.currentUid, not for a uid from
            // the request; get(0) throws when the post's weiba_id names no community.
            post.add("weiba", weibas(server.db.getAsJsonArray("weibas"), server.db.getAsJsonArray("weiba_follows"), server.currentUid,
                    w -> w.get("weiba_id").getAsInt() == post.get("weiba_id").getAsInt()).get(0));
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
        // Nothing changes when the state already matches the request; the answer then carries code
        // 0.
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
            // Removes the first matching follow row.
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
            // The detail is a copy with the ten newest comments of the article attached.
            detail.add("comment_info", infoComments(server, news.get("id").getAsInt(), 0));
            return ok(detail);
        });
        // Paged by comment_id below max_id, ten at a time.
        server.on("Information/commentList", r -> ok(infoComments(server, r.getInt("id", 0), r.getInt("max_id", 0))));
        server.on("Information/addComment", r -> {
            JsonObject user = server.user(r);
            // The caller and the article are resolved before the content is checked, so an unknown
            // id throws even for empty content.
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
            // cid repeats the new comment_id as a string.
            answer.put("cid", String.valueOf(id + 1));
            return answer;
        });
        server.on("Information/delComment", r -> {
            JsonObject user = server.user(r);
            JsonObject comment = byId(comments, "comment_id", r.getInt("comment_id", 0));
            // Only the author may delete here; unlike Weiba/delComment there is no admin
            // exception.
            if (comment.get("uid").getAsInt() != user.get("uid").getAsInt()) {
                return fail("只能删除自己的评论");
            }
            comments.remove(comment);
            // The article is found through the deleted comment's info_id, so its comment_count
            // stays in step with the table.
            JsonObject news = byId(server.db.getAsJsonArray("news"), "id", comment.get("info_id").getAsInt());
            news.addProperty("comment_count", news.get("comment_count").getAsInt() - 1);
            return done("删除成功");
        });
    }

    /** Ten comments of the article, newest first, older than maxId when it is not 0, with their authors. */
    private static JsonArray infoComments(StandInServer server, int infoId, int maxId) {
        return withAuthors(server, page(server.db.getAsJsonArray("info_comments"), "comment_id",
                c -> c.get("info_id").getAsInt() == infoId, maxId, 10));
    }

    /** The record whose key is the id; none is an error. */
    static JsonObject byId(JsonArray records, String key, int id) {
        // A record without the key makes the test throw a NullPointerException. When ids repeat
        // the first match wins, and the returned object is the stored one, not a copy.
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
            // The three newest news items by id; events are all recommended ones in table order,
            // unpaged.
            index.add("information", page(server.db.getAsJsonArray("news"), n -> true, 0, 3));
            index.add("event", select(server.db.getAsJsonArray("events"), e -> e.get("recommend").getAsBoolean()));
            index.add("cate", server.db.get("news_cates"));
            return index;
        });
        server.on("Information/NewsList", r -> {
            int cid = r.getInt("cid", 0);
            // cid 0, or missing, lists every category.
            return ok(page(server.db.getAsJsonArray("news"),
                    n -> cid == 0 || n.get("cid").getAsInt() == cid, r.getInt("max_id", 0), r.getInt("count", 10)));
        });
    }

    /** The events: top (recommended) events, categories, areas, the filtered and paged list, one event. */
    private static void events(StandInServer server) {
        JsonArray events = server.db.getAsJsonArray("events");
        // Recommended events, highest eid first, five by default.
        server.on("Event/getTopEvent", r -> page(events, "eid", e -> e.get("recommend").getAsBoolean(), 0, r.getInt("count", 5)));
        server.on("Event/getCateAll", r -> server.db.get("event_cates"));
        server.on("Event/getAreaAll", r -> server.db.get("event_areas"));
        server.on("Event/getList", r -> {
            int cid = r.getInt("cid", 0);
            int area = r.getInt("area", 0);
            long time = r.get("time") == null ? 0 : Long.parseLong(r.get("time"));
            String key = r.get("key");
            // An event passes the time filter when it overlaps [time, time + 86400): with time
            // 100000, an event from 180000 to 200000 passes, one starting at 190000 doesn't. key
            // is a case-sensitive substring of the name.
            JsonArray found = select(events, e -> (cid == 0 || e.get("cid").getAsInt() == cid)
                    && (area == 0 || e.get("area_id").getAsInt() == area)
                    && (time == 0 || e.get("stime").getAsLong() < time + 86400 && e.get("etime").getAsLong() >= time)
                    && (key == null || e.get("name").getAsString().contains(key)));
            int pageSize = 10;
            int nowPage = Math.max(1, r.getInt("page", 1));
            JsonArray data = new JsonArray();
            // This list pages forward in table order, ten a page: with 25 matches page 3 holds
            // indexes 20..24, totalPages is (25 + 9) / 10 = 3, and count is the size of this page
            // only.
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
            // The organiser is attached without login and password; get(0) throws when uid names
            // no user.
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
                // The stored elements themselves are collected, not copies, so changes to what
                // select or byId returns reach db.
                found.add(e);
            }
        }
        return found;
    }

    /** Up to count accepted records, newest (highest id) first, below maxId when it is not 0. */
    static JsonArray page(JsonArray records, Predicate<JsonObject> test, long maxId, int count) {
        // Records are keyed by "id" unless the other overload names a key.
        return page(records, "id", test, maxId, count);
    }

    /** The same, for records whose id is under the key. */
    static JsonArray page(JsonArray records, String key, Predicate<JsonObject> test, long maxId, int count) {
        // Walks the accepted records from the end, so newest means last appended; records whose
        // key is maxId or more are skipped rather than ending the walk. With ids 1..5, maxId 4 and
        // count 2 the page is 3, then 2.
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

    /** The signed-in user's own record: the public one with counts and verification. */
    private static JsonObject userRecord(StandInServer server, JsonObject user) {
        JsonObject record = publicUser(user);
        int uid = user.get("uid").getAsInt();
        // weibo_count counts the user's rows in posts by post_uid, not rows in weibos.
        record.addProperty("weibo_count", select(server.db.getAsJsonArray("posts"), p -> p.get("post_uid").getAsInt() == uid).size());
        JsonArray follows = server.db.getAsJsonArray("user_follows");
        record.addProperty("following_count", select(follows, f -> f.get("uid").getAsInt() == uid).size());
        // following_count counts rows with the user as uid in user_follows, follower_count those
        // with the user as fid.
        record.addProperty("follower_count", select(follows, f -> f.get("fid").getAsInt() == uid).size());
        record.add("verified", verification(server, uid));
        return record;
    }

    /** The user's verification as VerifyDetails reads it; {"verified":-1} when there is none. */
    private static JsonObject verification(StandInServer server, int uid) {
        // Only the user's first verification row is read; doVerify removes an earlier row before
        // adding its own.
        JsonArray found = select(server.db.getAsJsonArray("verifications"), v -> v.get("uid").getAsInt() == uid);
        JsonObject details = new JsonObject();
        if (found.size() == 0) {
            details.addProperty("verified", -1);
            return details;
        }
        JsonObject record = found.get(0).getAsJsonObject();
        for (String key : new String[]{"verified", "realname", "idcard", "phone", "info", "company", "reason"}) {
            details.add(key, record.get(key));
        }
        // The stored attach array is sent as attach_id.
        details.add("attach_id", record.get("attach"));
        for (JsonElement e : server.db.getAsJsonArray("verify_types")) {
            JsonObject type = e.getAsJsonObject();
            // usergroup is added only when a type's verify_id matches the record's usergroup_id,
            // and user_verified_category only when one of that type's children also matches
            // category_id; otherwise those keys are absent.
            if (type.get("verify_id").getAsInt() == record.get("usergroup_id").getAsInt()) {
                JsonObject group = new JsonObject();
                group.add("user_group_id", type.get("verify_id"));
                group.add("user_group_name", type.get("title"));
                details.add("usergroup", group);
                for (JsonElement c : type.getAsJsonArray("child")) {
                    if (c.getAsJsonObject().get("verify_id").getAsInt() == record.get("category_id").getAsInt()) {
                        JsonObject category = new JsonObject();
                        category.add("user_verified_category_id", c.getAsJsonObject().get("verify_id"));
                        category.add("title", c.getAsJsonObject().get("title"));
                        details.add("user_verified_category", category);
                    }
                }
            }
        }
        return details;
    }

    /** Verification: its types, the user's details, applying (which waits for checking) and cancelling. */
    private static void verify(StandInServer server) {
        JsonArray verifications = server.db.getAsJsonArray("verifications");
        server.on("User/verifyTypes", r -> ok(server.db.get("verify_types")));
        server.on("User/verifyDetails", r -> ok(verification(server, server.user(r).get("uid").getAsInt())));
        server.on("User/doVerify", r -> {
            int uid = server.user(r).get("uid").getAsInt();
            // An earlier application by the user is replaced, whatever its verified value.
            JsonArray earlier = select(verifications, v -> v.get("uid").getAsInt() == uid);
            if (earlier.size() > 0) {
                verifications.remove(earlier.get(0));
            }
            JsonObject record = new JsonObject();
            record.addProperty("uid", uid);
            // New applications start with verified 0; missing text fields are stored as empty
            // strings.
            record.addProperty("verified", 0);
            record.addProperty("usergroup_id", r.getInt("verify_id", 0));
            record.addProperty("category_id", r.getInt("category_id", 0));
            for (String key : new String[]{"realname", "idcard", "phone", "info"}) {
                record.addProperty(key, r.get(key) == null ? "" : r.get(key));
            }
            record.addProperty("company", "");
            record.addProperty("reason", "");
            record.add("attach", new JsonArray());
            verifications.add(record);
            return done("已提交，等待审核");
        });
        server.on("User/cancelVerify", r -> {
            int uid = server.user(r).get("uid").getAsInt();
            // Only a record with verified 1 can be cancelled; one still at 0 gets the failure
            // message.
            JsonArray mine = select(verifications, v -> v.get("uid").getAsInt() == uid && v.get("verified").getAsInt() == 1);
            if (mine.size() == 0) {
                return fail("没有可取消的认证");
            }
            verifications.remove(mine.get(0));
            return done("已取消认证");
        });
    }

    /** A user's record without its login and password. */
    static JsonObject publicUser(JsonObject user) {
        // Works on a deep copy so the stored user keeps its login and password.
        JsonObject copy = user.deepCopy();
        copy.remove("login");
        copy.remove("password");
        return copy;
    }

    /**
     * A LinkedHashMap keeps the insertion order status, msg, data.
     */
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
        // Built from fail so the keys stay in the order status, msg: put on an existing key keeps
        // its place in a LinkedHashMap. The answer carries no data.
        Map<String, Object> answer = fail(msg);
        answer.put("status", 1);
        return answer;
    }
}
