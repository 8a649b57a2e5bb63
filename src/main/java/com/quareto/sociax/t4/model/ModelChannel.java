/*
 * Reads a channel from JSON, taking its id from the channel_category_id key. Only is_follow is
 * mutable, through setIs_follow, so a list of channels can record the user's picks in place.
 */
package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import org.json.JSONObject;

/**
 * A recommended channel; is_follow is 1 once it is chosen to be followed, else 0.
 */
public class ModelChannel extends SociaxItem {
    private final int channelId;
    private final String title;
    private int is_follow;

    public ModelChannel(JSONObject data) {
        channelId = data.optInt("channel_category_id");
        title = data.optString("title");
        // A missing key reads as 0, which means not followed.
        is_follow = data.optInt("is_follow");
    }

    public int getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
