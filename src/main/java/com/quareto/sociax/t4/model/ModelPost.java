package com.quareto.sociax.t4.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.exception.DataInvalidException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A forum post: its community, author, title, content, time, counts and images. It travels in
 * intents as a Parcelable (its server JSON) and is also Serializable.
 */
public class ModelPost extends SociaxItem implements Parcelable {
    private final String json;
    private int post_id;
    private int weiba_id;
    private int post_uid;
    private String title;
    private String content;
    private long post_time;
    private int reply_count;
    private int read_count;
    private int top;
    private ModelUser user;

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
        JSONObject author = data.optJSONObject("user");
        if (author != null) {
            try {
                user = new ModelUser(author);
            } catch (DataInvalidException e) {
                user = null;
            }
        }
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

    public int getTop() {
        return top;
    }

    public ModelUser getUser() {
        return user;
    }

    public String getUface() {
        return user == null ? null : user.getFace();
    }

    /** The images, each {"small":…, "big":…}; null when the post has none. */
    public JSONArray getImg() {
        try {
            return new JSONObject(json).optJSONArray("img");
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }

    public static final Creator<ModelPost> CREATOR = new Creator<ModelPost>() {
        @Override
        public ModelPost createFromParcel(Parcel in) {
            try {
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
