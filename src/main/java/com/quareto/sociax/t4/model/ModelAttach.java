/*
 * Reads an attached image's id and address from JSON into final fields. A missing attach_id reads
 * as 0, and a missing image_url reads as an empty string.
 */
package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import org.json.JSONObject;

/**
 * An attached image: its id and address.
 */
public class ModelAttach extends SociaxItem {
    private final int attach_id;
    private final String image_url;

    public ModelAttach(JSONObject data) {
        attach_id = data.optInt("attach_id");
        image_url = data.optString("image_url");
    }

    public int getAttach_id() {
        return attach_id;
    }

    public String getImage_url() {
        return image_url;
    }
}
