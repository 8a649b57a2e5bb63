package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import org.json.JSONObject;

/**
 * A weibo that the user writes: its channel (type) and content; one from the server also has its
 * author, time and likes.
 */
public class ModelWeibo extends SociaxItem {
    private String type = "";
    private String content;
    private int weiboId;
    private String uname;
    private int diggCount;

    public ModelWeibo() {
    }

    public ModelWeibo(JSONObject data) {
        weiboId = data.optInt("feed_id");
        uname = data.optString("uname");
        content = data.optString("content");
        diggCount = data.optInt("digg_count");
    }

    public int getWeiboId() {
        return weiboId;
    }

    public String getUname() {
        return uname;
    }

    public int getDiggCount() {
        return diggCount;
    }

    public String getType() {
        return type;
    }

    /** The channel the weibo goes to. */
    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
