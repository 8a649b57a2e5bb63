/*
 * Reads one ad from a JSON object into three final strings. Because optString falls back to a
 * default, any absent key gives an empty string, not null.
 */
package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import org.json.JSONObject;

/**
 * A banner ad: its image, title and the page it links to.
 */
public class ModelAds extends SociaxItem {
    private final String title;
    private final String image;
    private final String url;

    public ModelAds(JSONObject data) {
        title = data.optString("title");
        image = data.optString("image");
        // The link target is stored as given, with no check.
        url = data.optString("url");
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
