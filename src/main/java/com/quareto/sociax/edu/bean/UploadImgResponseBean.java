package com.quareto.sociax.edu.bean;

/**
 * The server's record of one uploaded image: the attachment id that a post or comment names it by,
 * and its address.
 */
public class UploadImgResponseBean {
    private int attach_id;
    private String url;

    public int getAttach_id() {
        return attach_id;
    }

    public String getUrl() {
        return url;
    }
}
