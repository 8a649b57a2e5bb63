package com.quareto.sociax.t4.model;

import com.google.gson.Gson;
import com.quareto.sociax.modle.UserApprove;
import com.quareto.sociax.modle.UserPermissions;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.exception.DataInvalidException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A user as the server describes it (uid, uname, avatar, intro, is_admin, remark, space_privacy,
 * approve labels, permissions, counts, verification), with the signed-in user's token pair. A user without a uid is the tourist.
 */
public class ModelUser extends SociaxItem {
    private final String json;
    private int uid;
    private String userName;
    private String face;
    private String intro;
    private String is_admin;
    private String remark;
    private int space_privacy;
    private UserApprove usApprove;
    private int weiboCount;
    private int followersCount;
    private int followedCount;
    private VerifyDetails verified;
    private String token;
    private String secret;

    /** The tourist: nobody is signed in. */
    public ModelUser() {
        json = "{}";
        is_admin = "0";
    }

    public ModelUser(JSONObject data) throws DataInvalidException {
        if (!data.has("uid")) {
            throw new DataInvalidException("no uid in " + data);
        }
        json = data.toString();
        uid = data.optInt("uid");
        userName = data.optString("uname");
        face = data.optString("avatar");
        intro = data.optString("intro");
        is_admin = data.optString("is_admin", "0");
        remark = data.optString("remark");
        space_privacy = data.optInt("space_privacy");
        JSONArray labels = data.optJSONArray("approve");
        List<String> approve = new ArrayList<>();
        for (int i = 0; labels != null && i < labels.length(); i++) {
            approve.add(labels.optString(i));
        }
        usApprove = new UserApprove(approve);
        weiboCount = data.optInt("weibo_count");
        followersCount = data.optInt("following_count");
        followedCount = data.optInt("follower_count");
        if (data.optJSONObject("verified") != null) {
            verified = new VerifyDetails(data.optJSONObject("verified"));
        }
    }

    /** The server's record this user was read from. */
    public String toJson() {
        return json;
    }

    public boolean isTourists() {
        return uid == 0;
    }

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getFace() {
        return face;
    }

    @Override
    public String getUserface() {
        return face;
    }

    public String getIntro() {
        return intro;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public String getRemark() {
        return remark;
    }

    public int getSpace_privacy() {
        return space_privacy;
    }

    /** What the user may do (the server's "permissions"). */
    public UserPermissions getUserPermissions() {
        JSONObject permissions;
        try {
            permissions = new JSONObject(json).optJSONObject("permissions");
        } catch (org.json.JSONException e) {
            permissions = null;
        }
        if (permissions == null) {
            return new UserPermissions();
        }
        UserPermissions parsed = new Gson().fromJson(permissions.toString(), UserPermissions.class);
        parsed.setThisJson(permissions.toString());
        return parsed;
    }

    public UserApprove getUserApprove() {
        return usApprove;
    }

    /** How many posts the user has written. */
    public int getWeiboCount() {
        return weiboCount;
    }

    /** How many users the user follows. */
    public int getFollowersCount() {
        return followersCount;
    }

    /** How many users follow the user. */
    public int getFollowedCount() {
        return followedCount;
    }

    /** The user's verification, or null when the server gives none. */
    public VerifyDetails getVerified() {
        return verified;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSecretToken() {
        return secret;
    }

    public void setSecretToken(String secret) {
        this.secret = secret;
    }
}
