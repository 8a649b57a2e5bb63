/*
 * Holds one comment, either parsed from a server JSON object or built empty by the no-argument
 * constructor and filled through setters. The JSON constructor never sets replyCommentId, so for
 * parsed comments it stays 0 and changes only through setReplyCommentId. The author's uid is kept
 * as a string, while to_uid is an int.
 */
package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import org.json.JSONObject;

/**
 * A comment: its id, author (uid, uname, remark, avatar), content and time, and for a reply the
 * comment and user it answers.
 */
public class ModelComment extends SociaxItem {
    private int comment_id;
    private String uid;
    private String uname;
    private String remark;
    private String uface;
    private String content;
    private String ctime;
    /**
     * Not read from JSON; it is 0 until setReplyCommentId is called.
     */
    private int replyCommentId;
    private int to_uid;
    private String image;

    public ModelComment() {
    }

    /**
     * data must not be null. Every key is optional: missing ints become 0 and missing strings
     * become empty.
     */
    public ModelComment(JSONObject data) {
        comment_id = data.optInt("comment_id");
        uid = data.optString("uid");
        uname = data.optString("uname");
        remark = data.optString("remark");
        // The server's avatar key is stored here as uface and returned by getUface.
        uface = data.optString("avatar");
        content = data.optString("content");
        // The time is kept as the text the server sent; it is not parsed.
        ctime = data.optString("ctime");
        to_uid = data.optInt("to_uid");
        // Keeps only the first entry of images. A missing array or an empty one both give null,
        // through optString's null fallback; for example, ["a.jpg","b.jpg"] gives "a.jpg".
        image = data.optJSONArray("images") != null ? data.optJSONArray("images").optString(0, null) : null;
    }

    /** The first image of the comment, or null. */
    public String getImage() {
        return image;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getRemark() {
        return remark;
    }

    public String getUface() {
        return uface;
    }

    public void setUface(String uface) {
        this.uface = uface;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getReplyCommentId() {
        return replyCommentId;
    }

    public void setReplyCommentId(int replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public int getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(int to_uid) {
        this.to_uid = to_uid;
    }
}
