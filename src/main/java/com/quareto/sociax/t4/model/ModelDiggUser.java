/*
 * Holds one liker, either parsed from JSON or built empty and filled with setUid and setAvatar.
 * Equality and hash use only uid and ignore the like id, name and privacy. So a bare object
 * carrying just a uid can find or remove that user in a list of likers through contains or remove.
 */
package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import org.json.JSONObject;

/**
 * A user who liked a post (the like's id, the user's uid, name, avatar and privacy). Two are equal
 * when they are the same user.
 */
public class ModelDiggUser extends SociaxItem {
    private int id;
    private int uid;
    private String uname;
    private String avatar;
    private int space_privacy;

    public ModelDiggUser() {
    }

    public ModelDiggUser(JSONObject data) {
        id = data.optInt("id");
        uid = data.optInt("uid");
        uname = data.optString("uname");
        avatar = data.optString("avatar");
        space_privacy = data.optInt("space_privacy");
    }

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String getUserface() {
        return avatar;
    }

    public int getSpace_privacy() {
        return space_privacy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ModelDiggUser && ((ModelDiggUser) other).uid == uid;
    }

    @Override
    public int hashCode() {
        // The uid itself serves as the hash, which keeps it consistent with equals.
        return uid;
    }
}
