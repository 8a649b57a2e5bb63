/*
 * Parses a forum post from a server JSON object into fields and keeps the whole record as text in
 * json. Plain values, the community and the author are read once, in the constructor. Comments,
 * likers, attachments and images are parsed again from json on each call, through field(). The
 * parcel carries only json, and CREATOR rebuilds the post from it, so values changed by setters
 * come back as received.
 */
package com.quareto.sociax.t4.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.quareto.sociax.edu.bean.DownLoadBean;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.exception.DataInvalidException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A forum post: its community, author, title, content, time, counts and images; in its detail also
 * the likers, the first comments and the attachments. It travels in intents as a Parcelable (its
 * server JSON) and is also Serializable.
 */
public class ModelPost extends SociaxItem implements Parcelable {
    /**
     * Final and untouched by the setters, so toJson and the parcel always give the record as it
     * was received.
     */
    private final String json;
    private final int post_id;
    private int weiba_id;
    private int post_uid;
    private String title;
    private String content;
    private long post_time;
    private int reply_count;
    private int read_count;
    private int top;
    private ModelUser user;
    private ModelWeiba weiba;
    private boolean digg;
    private int praise;
    private int feed_id;
    private boolean canComment;

    /** A new post that the user writes. */
    public ModelPost() {
        // A post the user writes has no server record; "{}" still parses, so the comment and liker
        // getters return empty lists and getImg returns null.
        json = "{}";
        post_id = 0;
    }

    public ModelPost(JSONObject data) {
        json = data.toString();
        post_id = data.optInt("post_id");
        weiba_id = data.optInt("weiba_id");
        post_uid = data.optInt("post_uid");
        title = data.optString("title");
        content = data.optString("content");
        post_time = data.optLong("post_time");
        reply_count = data.optInt("reply_count");
        read_count = data.optInt("read_count");
        top = data.optInt("top");
        // Only an is_digg of 1 counts as liked; any other value, or a missing key, gives false.
        digg = data.optInt("is_digg") == 1;
        praise = data.optInt("praise");
        feed_id = data.optInt("feed_id");
        // A missing can_comment defaults to 1, so comments are allowed unless the server sends
        // some other value.
        canComment = data.optInt("can_comment", 1) == 1;
        // weiba stays null when the record has no weiba object.
        if (data.optJSONObject("weiba") != null) {
            weiba = new ModelWeiba(data.optJSONObject("weiba"));
        }
        JSONObject author = data.optJSONObject("user");
        if (author != null) {
            // An author that ModelUser rejects leaves user null instead of failing the whole post,
            // so getUser callers must handle null.
            try {
                user = new ModelUser(author);
            } catch (DataInvalidException e) {
                user = null;
            }
        }
    }

    /** The server's record this post was read from. */
    public String toJson() {
        return json;
    }

    public int getPost_id() {
        return post_id;
    }

    public int getWeiba_id() {
        return weiba_id;
    }

    public int getPost_uid() {
        return post_uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setWeiba_id(int weiba_id) {
        this.weiba_id = weiba_id;
    }

    public String getContent() {
        return content;
    }

    public long getPost_time() {
        return post_time;
    }

    public int getReply_count() {
        return reply_count;
    }

    public int getRead_count() {
        return read_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public ModelWeiba getWeiba() {
        return weiba;
    }

    public void setWeiba(ModelWeiba weiba) {
        this.weiba = weiba;
    }

    public boolean isDigg() {
        return digg;
    }

    public void setDigg(boolean digg) {
        this.digg = digg;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getFeed_id() {
        return feed_id;
    }

    public boolean isCanComment() {
        return canComment;
    }

    /** The first page of comments of the detail, as ModelComment. */
    public ListData<SociaxItem> getCommentInfoList() {
        ListData<SociaxItem> comments = new ListData<>();
        // json is parsed again on every call, so each call returns new ModelComment objects, and
        // changes to them are not kept in this post.
        JSONArray array = field().optJSONArray("comment_info");
        for (int i = 0; array != null && i < array.length(); i++) {
            comments.add(new ModelComment(array.optJSONObject(i)));
        }
        return comments;
    }

    /** The users who liked the post, as ModelDiggUser. */
    public ListData<SociaxItem> getDiggInfoList() {
        ListData<SociaxItem> users = new ListData<>();
        // Like the comments, the likers are rebuilt from json on each call.
        JSONArray array = field().optJSONArray("digg_info");
        for (int i = 0; array != null && i < array.length(); i++) {
            users.add(new ModelDiggUser(array.optJSONObject(i)));
        }
        return users;
    }

    /** The attachments, for the signed-in user whose downloads they become; none for a tourist. */
    public ListData<DownLoadBean> getDownLoadFileList() {
        JSONArray array = field().optJSONArray("attach");
        // Returns null, not an empty list, both when there is no attach array and for a tourist,
        // so callers must check for null.
        if (array == null || Quareto.getCurrentUser().isTourists()) {
            return null;
        }
        ListData<DownLoadBean> files = new ListData<>();
        for (int i = 0; i < array.length(); i++) {
            // Gson maps each entry onto DownLoadBean by field name, and the bean is then stamped
            // with the current user's uid.
            DownLoadBean file = new Gson().fromJson(array.optJSONObject(i).toString(), DownLoadBean.class);
            file.setUserId(Quareto.getCurrentUser().getUid());
            files.add(file);
        }
        return files;
    }

    /**
     * Parses json into a fresh object on each call; if parsing fails, an empty object comes back,
     * so callers see every array as missing instead of an exception.
     */
    private JSONObject field() {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public int getTop() {
        return top;
    }

    public ModelUser getUser() {
        return user;
    }

    public String getUface() {
        // Null when the author was missing or was rejected.
        return user == null ? null : user.getFace();
    }

    /** The images, each {"small":…, "big":…}; null when the post has none. */
    public JSONArray getImg() {
        // Returns a new array on each call, so editing it does not change the post.
        return field().optJSONArray("img");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the received record is written, so values changed by setters (title, content,
        // weiba_id, reply_count, weiba, digg, praise) return to their received values after the
        // round trip.
        dest.writeString(json);
    }

    public static final Creator<ModelPost> CREATOR = new Creator<ModelPost>() {
        @Override
        public ModelPost createFromParcel(Parcel in) {
            try {
                // Rebuilds the post through the JSON constructor; text that is not JSON throws
                // IllegalStateException, but text written by writeToParcel comes from
                // JSONObject.toString or "{}" and parses.
                return new ModelPost(new JSONObject(in.readString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public ModelPost[] newArray(int size) {
            return new ModelPost[size];
        }
    };
}
