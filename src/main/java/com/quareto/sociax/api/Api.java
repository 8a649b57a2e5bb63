package com.quareto.sociax.api;

import com.google.gson.Gson;
import com.quareto.sociax.modle.AppConfigModel;
import com.quareto.sociax.modle.AppVersionModel;
import com.quareto.sociax.t4.model.ModelBackMessage;
import com.quareto.sociax.t4.model.ModelChannel;
import com.quareto.sociax.t4.model.ModelComment;
import com.quareto.sociax.t4.model.ModelInformationCateList;
import com.quareto.sociax.t4.model.ModelPost;
import com.quareto.sociax.t4.model.ModelSearchUser;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.t4.model.ModelWeibo;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.exception.ApiException;
import com.quareto.sociax.thinksnsbase.exception.ExceptionIllegalParameter;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's calls to api.php, grouped by the server's modules.
 */
public class Api {

    /** The status of an answer: 1 (SUCCESS) when the server did what was asked. */
    public enum Status {
        ERROR, SUCCESS
    }

    /** The app's configuration (word limits and the like). */
    public static class Public {
        public void getAppConfig(ApiCallbacks.ApiCallback callback) {
            ApiClient.getInstance().call(false, ApiParams.common("Public", "getAppConfig"), fields(),
                    new ApiClient.Parser() {
                        @Override
                        public Object parse(String body) throws Exception {
                            return new Gson().fromJson(ApiClient.answer(body).getJSONObject("data").toString(), AppConfigModel.class);
                        }
                    }, callback);
        }

        /** The newest version of the app that the server offers, on this thread. */
        public AppVersionModel getVersion() throws ApiException {
            try {
                return new Gson().fromJson(ApiClient.answer(ApiClient.getInstance().execute(false,
                        ApiParams.common("Public", "getVersion"), fields())).getJSONObject("data").toString(), AppVersionModel.class);
            } catch (Exception e) {
                throw new ApiException(String.valueOf(e.getMessage()));
            }
        }
    }

    /** News articles and their comments. */
    public static class Information {
        /** The article with its first page of comments; onSuccess gets a ModelInformationCateList. */
        public void getDetail(int id, ApiCallbacks.ApiCallback callback) {
            ApiClient.getInstance().call(false, ApiParams.common("Information", "detail"), fields("id", String.valueOf(id)),
                    new ApiClient.Parser() {
                        @Override
                        public Object parse(String body) throws Exception {
                            return new ModelInformationCateList(ApiClient.answer(body).getJSONObject("data"));
                        }
                    }, callback);
        }

        /** Older comments than maxId; onSuccess gets a ListData of ModelComment. */
        public void getComments(int id, int maxId, ApiCallbacks.ApiCallback callback) {
            ApiClient.getInstance().call(false, ApiParams.common("Information", "commentList"),
                    fields("id", String.valueOf(id), "max_id", String.valueOf(maxId), "count", "10"),
                    new ApiClient.Parser() {
                        @Override
                        public Object parse(String body) throws Exception {
                            return items(ApiClient.answer(body).getJSONArray("data"), ModelComment.class);
                        }
                    }, callback);
        }

        /** onSuccess gets the server's ModelBackMessage, with the new comment's id. */
        public void addComment(int id, ModelComment comment, ApiCallbacks.ApiCallback callback) {
            ApiClient.getInstance().call(true, ApiParams.common("Information", "addComment"),
                    fields("id", String.valueOf(id), "content", comment.getContent(),
                            "to_comment_id", String.valueOf(comment.getReplyCommentId()),
                            "to_uid", String.valueOf(comment.getTo_uid())), BACK_MESSAGE, callback);
        }

        public void deleteComment(int commentId, ApiCallbacks.ApiCallback callback) {
            ApiClient.getInstance().call(true, ApiParams.common("Information", "delComment"),
                    fields("comment_id", String.valueOf(commentId)), BACK_MESSAGE, callback);
        }
    }

    /** The forum (weiba) module. */
    public static class WeibaApi {
        /**
         * Posts of a kind (17: the user's collection), count after lastId (0: from the newest), on
         * this thread.
         */
        public ListData<SociaxItem> getPostList(int count, int lastId, int type, String filter)
                throws ExceptionIllegalParameter, ApiException {
            if (count <= 0) {
                throw new ExceptionIllegalParameter("count " + count);
            }
            try {
                return items(ApiClient.answer(ApiClient.getInstance().execute(false, ApiParams.common("Weiba", "getPostList"),
                        fields("count", String.valueOf(count), "max_id", String.valueOf(lastId),
                                "type", String.valueOf(type), "filter", filter))).getJSONArray("data"), ModelPost.class);
            } catch (Exception e) {
                throw new ApiException(String.valueOf(e.getMessage()));
            }
        }

        /** A page (1 is the first) of 20 posts of a list: getHotWeibaPost, getRecommendPost, or searchPost with the keyword. */
        public ListData<SociaxItem> getPosts(String act, int page, String keyword) throws ApiException {
            try {
                return items(new JSONArray(ApiClient.getInstance().execute(false, ApiParams.common("Weiba", act),
                        fields("app", "api", "page", String.valueOf(page), "count", "20", "key", keyword))), ModelPost.class);
            } catch (Exception e) {
                throw new ApiException(String.valueOf(e.getMessage()));
            }
        }

        /** Writes a post into the community. */
        public void addPost(int weibaId, String title, String content, ApiCallbacks.ApiCallback callback) {
            ApiClient.getInstance().call(true, ApiParams.common("Weiba", "addPost"), fields("weiba_id", String.valueOf(weibaId),
                    "title", title, "content", content), BACK_MESSAGE_STATUS, callback);
        }

        /** The post's detail (JSON object text), on this thread. */
        public Object getPostDetail(int postId) throws ApiException {
            return sync("getPostDetail", fields("post_id", String.valueOf(postId)));
        }

        /** Likes the post, or takes the like back when isDigg is "1"; gives the answer's JSON text. */
        public Object diggPost(int postId, int weibaId, int postUid, String isDigg) throws ApiException {
            return sync(isDigg.equals("1") ? "unDiggPost" : "diggPost", fields("post_id", String.valueOf(postId),
                    "weiba_id", String.valueOf(weibaId), "post_uid", String.valueOf(postUid)));
        }

        /** Follows the community, or unfollows it when isFollow; the handler gets the answer's JSON on the main thread. */
        public void followWeiba(int weibaId, boolean isFollow, final JsonHttpResponseHandler handler) {
            ApiClient.getInstance().call(true, ApiParams.common("Weiba", isFollow ? "unFollow" : "follow"),
                    fields("weiba_id", String.valueOf(weibaId)), new ApiClient.Parser() {
                        @Override
                        public Object parse(String body) throws Exception {
                            return new JSONObject(body);
                        }
                    }, new ApiCallbacks.ApiCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            handler.onSuccess(200, new Header[0], (JSONObject) data);
                        }

                        @Override
                        public void onError(Object reason) {
                            handler.onFailure(0, new Header[0], new Exception(String.valueOf(reason)), (JSONObject) null);
                        }
                    });
        }

        /** Deletes a comment; onSuccess gets the server's ModelBackMessage. */
        public void deleteComment(int commentId, ApiCallbacks.ApiCallback callback) {
            ApiClient.getInstance().call(true, ApiParams.common("Weiba", "delComment"),
                    fields("comment_id", String.valueOf(commentId)), BACK_MESSAGE, callback);
        }

        /** Tells the server that the user downloads the attachment (paying score); the callback, if any, gets the answer's JSON text. */
        public void downloadAttachment(int postId, int attachId, int uid, int score, ApiCallbacks.ApiCallback callback)
                throws ApiException, org.json.JSONException {
            ApiClient.getInstance().call(true, ApiParams.common("Weiba", "downloadAttach"),
                    fields("post_id", String.valueOf(postId), "attach_id", String.valueOf(attachId),
                            "uid", String.valueOf(uid), "score", String.valueOf(score)), ApiClient.RAW,
                    callback != null ? callback : new ApiCallbacks.ApiCallback() {
                        @Override
                        public void onSuccess(Object data) {
                        }

                        @Override
                        public void onError(Object reason) {
                        }
                    });
        }

        /** The post's likers after maxId (0: the first), as JSON array text. */
        public void getPostDiggList(int postId, int maxId, ApiCallbacks.ApiCallback callback) {
            ApiClient.getInstance().call(false, ApiParams.common("Weiba", "getPostDiggList"),
                    fields("post_id", String.valueOf(postId), "max_id", String.valueOf(maxId)), ApiClient.RAW, callback);
        }

        /** The post's ten comments older than maxId (0: the newest); onSuccess gets ModelComment items. */
        public void getComments(int postId, int maxId, ApiCallbacks.ApiCallback callback) {
            ApiClient.getInstance().call(false, ApiParams.common("Weiba", "commentList"),
                    fields("post_id", String.valueOf(postId), "max_id", String.valueOf(maxId), "count", "10"),
                    new ApiClient.Parser() {
                        @Override
                        public Object parse(String body) throws Exception {
                            return items(new JSONArray(body), ModelComment.class);
                        }
                    }, callback);
        }

        private static Object sync(String act, Map<String, String> fields) throws ApiException {
            try {
                return ApiClient.getInstance().execute(true, ApiParams.common("Weiba", act), fields);
            } catch (java.io.IOException e) {
                throw new ApiException(String.valueOf(e.getMessage()));
            }
        }
    }

    /** The records of a JSON array, each made into the type by its constructor from a JSONObject. */
    static ListData<SociaxItem> items(JSONArray data, Class<? extends SociaxItem> type) throws Exception {
        ListData<SociaxItem> items = new ListData<>();
        for (int i = 0; i < data.length(); i++) {
            try {
                items.add(type.getConstructor(JSONObject.class).newInstance(data.getJSONObject(i)));
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
            }
        }
        return items;
    }

    static final ApiClient.Parser BACK_MESSAGE = new ApiClient.Parser() {
        @Override
        public Object parse(String body) throws Exception {
            return new ModelBackMessage(body);
        }
    };

    /** Weibos: writing one (with its images) and reposting a feed. */
    public static class Weibo {
        public void post(String content, String channel, java.util.List<String> images, ApiCallbacks.ApiCallback callback) {
            ApiClient.getInstance().upload(ApiParams.common("Weibo", "post"), fields("content", content, "channel_id", channel),
                    images, BACK_MESSAGE_STATUS, callback);
        }

        public void repost(int feedId, String content, ApiCallbacks.ApiCallback callback) {
            ApiClient.getInstance().call(true, ApiParams.common("Weibo", "repost"),
                    fields("feed_id", String.valueOf(feedId), "content", content), BACK_MESSAGE_STATUS, callback);
        }

        /**
         * A page (1 is the first) of 10 weibos of a list, on this thread: user_timeline (the user's
         * own, or uid's), digg_me (the user's that others liked) or recommend.
         */
        public ListData<SociaxItem> getWeibos(String act, int uid, int page) throws ApiException {
            try {
                return items(ApiClient.answer(ApiClient.getInstance().execute(false, ApiParams.common("Weibo", act),
                        fields("uid", String.valueOf(uid), "page", String.valueOf(page), "count", "10"))).getJSONArray("data"), ModelWeibo.class);
            } catch (Exception e) {
                throw new ApiException(String.valueOf(e.getMessage()));
            }
        }
    }

    /** A ModelBackMessage whose status is not 1 is an error with its message. */
    static final ApiClient.Parser BACK_MESSAGE_STATUS = new ApiClient.Parser() {
        @Override
        public Object parse(String body) throws Exception {
            return new ModelBackMessage(ApiClient.answer(body).toString());
        }
    };

    /** The users module. */
    public static class Users {
        /** The signed-in user's record; onSuccess gets a ListData holding the ModelUser. */
        public void getUserInfo(android.content.Context context, ApiCallbacks.ApiCallback callback) {
            ApiClient.getInstance().call(false, ApiParams.common("User", "show"), fields(), new ApiClient.Parser() {
                @Override
                public Object parse(String body) throws Exception {
                    ListData<SociaxItem> users = new ListData<>();
                    users.add(new ModelUser(ApiClient.answer(body).getJSONObject("data")));
                    return users;
                }
            }, callback);
        }

        /** Up to count recommended users after maxId; onSuccess gets a ListData of ModelSearchUser. */
        public void getRecommendUsers(int maxId, int count, ApiCallbacks.ApiCallback callback) {
            ApiClient.getInstance().call(false, ApiParams.common("User", "recommend"),
                    fields("max_id", String.valueOf(maxId), "count", String.valueOf(count)), new ApiClient.Parser() {
                @Override
                public Object parse(String body) throws Exception {
                    return items(ApiClient.answer(body).getJSONArray("data"), ModelSearchUser.class);
                }
            }, callback);
        }

        /** Follows the users ("3,7"), on this thread. */
        public void followUsers(String uids, int type) throws ApiException {
            try {
                ApiClient.answer(ApiClient.getInstance().execute(true, ApiParams.common("User", "follow"),
                        fields("uids", uids, "type", String.valueOf(type))));
            } catch (Exception e) {
                throw new ApiException(String.valueOf(e.getMessage()));
            }
        }
    }

    /** Channels: the recommended ones, and following them. */
    public static class Channel {
        /** The recommended channels; onSuccess gets a ListData of ModelChannel. */
        public void getRecommendChannels(ApiCallbacks.ApiCallback callback) {
            ApiClient.getInstance().call(false, ApiParams.common("Channel", "recommend"), fields(), new ApiClient.Parser() {
                @Override
                public Object parse(String body) throws Exception {
                    return items(ApiClient.answer(body).getJSONArray("data"), ModelChannel.class);
                }
            }, callback);
        }

        /** Follows the channels ("1,2"), on this thread; a failure is only logged. */
        public void followChannels(String channelIds, String type) {
            try {
                ApiClient.answer(ApiClient.getInstance().execute(true, ApiParams.common("Channel", "follow"),
                        fields("channel_ids", channelIds, "type", type)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The events module; each answer is handed on as the server's JSON text. */
    public static class EventApi {
        public void getTopEvents(int count, ApiCallbacks.ApiCallback callback) {
            get("getTopEvent", fields("count", String.valueOf(count)), callback);
        }

        public void getCategories(ApiCallbacks.ApiCallback callback) {
            get("getCateAll", fields(), callback);
        }

        public void getAreas(ApiCallbacks.ApiCallback callback) {
            get("getAreaAll", fields(), callback);
        }

        /** One page of events; "" leaves a filter out, and the page out for the first. */
        public void getList(String cid, String areaId, String time, String keyword, String page,
                            ApiCallbacks.ApiCallback callback) {
            get("getList", fields("cid", cid, "area", areaId, "time", time, "key", keyword, "page", page), callback);
        }

        public void getDetail(int eid, ApiCallbacks.ApiCallback callback) {
            get("getDetail", fields("eid", String.valueOf(eid)), callback);
        }

        private static void get(String act, Map<String, String> fields, ApiCallbacks.ApiCallback callback) {
            ApiClient.getInstance().call(false, ApiParams.common("Event", act), fields, ApiClient.RAW, callback);
        }
    }

    /** The call's fields from name, value pairs; empty values are left out. */
    static Map<String, String> fields(String... pairs) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null && !pairs[i + 1].isEmpty()) {
                fields.put(pairs[i], pairs[i + 1]);
            }
        }
        return fields;
    }

    public static class Oauth {
        /**
         * Signs in: Oauth/authorize checks the login and password and issues a token pair, then
         * User/show with that pair gives the user. onSuccess gets the ModelUser with its tokens.
         */
        public void authorize(String login, String password, final ApiCallbacks.ApiCallback callback) {
            ApiClient.getInstance().call(true, ApiParams.common("Oauth", "authorize", "", ""),
                    fields("login", login, "password", password),
                    new ApiClient.Parser() {
                        @Override
                        public Object parse(String body) throws Exception {
                            return ApiClient.answer(body).getJSONObject("data");
                        }
                    }, new ApiCallbacks.ApiCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            final String token = ((JSONObject) data).optString("oauth_token");
                            final String secret = ((JSONObject) data).optString("oauth_token_secret");
                            ApiClient.getInstance().call(false, ApiParams.common("User", "show", token, secret),
                                    new LinkedHashMap<String, String>(), new ApiClient.Parser() {
                                        @Override
                                        public Object parse(String body) throws Exception {
                                            ModelUser user = new ModelUser(ApiClient.answer(body).getJSONObject("data"));
                                            user.setToken(token);
                                            user.setSecretToken(secret);
                                            return user;
                                        }
                                    }, callback);
                        }

                        @Override
                        public void onError(Object reason) {
                            callback.onError(reason);
                        }
                    });
        }
    }
}
