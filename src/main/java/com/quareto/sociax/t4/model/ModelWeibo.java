package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

/**
 * A weibo that the user writes: its channel (type) and content.
 */
public class ModelWeibo extends SociaxItem {
    private String type = "";
    private String content;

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
