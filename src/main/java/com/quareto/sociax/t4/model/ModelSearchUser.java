/*
 * Reads a recommended user from JSON. Only following can change, through setFollowing, and it is
 * kept as the string "1" or "0" rather than as a boolean.
 */
package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import org.json.JSONObject;

/**
 * A recommended user; following is "1" once the user is chosen to be followed, else "0".
 */
public class ModelSearchUser extends SociaxItem {
    private final int uid;
    private final String uname;
    private final String avatar;
    private String following;

    public ModelSearchUser(JSONObject data) {
        uid = data.optInt("uid");
        uname = data.optString("uname");
        avatar = data.optString("avatar");
        // A missing following key defaults to "0", meaning not followed, instead of optString's
        // usual empty string.
        following = data.optString("following", "0");
    }

    public int getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    @Override
    public String getUserface() {
        return avatar;
    }

    public String getFollowing() {
        return following;
    }

    public void setFollowing(String following) {
        this.following = following;
    }
}
