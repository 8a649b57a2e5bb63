/*
 * Holds one community read from a server JSON object. Only the follow flag can change after
 * construction, so a screen can flip it after a follow or unfollow without reading the record
 * again.
 */
package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import org.json.JSONObject;

/**
 * A community (weiba): id, name, avatar, intro and whether the user follows it.
 */
public class ModelWeiba extends SociaxItem {
    private final int weiba_id;
    private final String weiba_name;
    private final String avatar_middle;
    private final String intro;
    private boolean follow;

    public ModelWeiba(JSONObject data) {
        weiba_id = data.optInt("weiba_id");
        weiba_name = data.optString("weiba_name");
        avatar_middle = data.optString("avatar_middle");
        intro = data.optString("intro");
        // The server sends follow as a number, and only 1 counts as followed. A 0, any other
        // value, or a missing key (optInt then gives 0) all read as not followed.
        follow = data.optInt("follow") == 1;
    }

    public int getWeiba_id() {
        return weiba_id;
    }

    public String getWeiba_name() {
        return weiba_name;
    }

    public String getAvatar_middle() {
        return avatar_middle;
    }

    public String getIntro() {
        return intro;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
