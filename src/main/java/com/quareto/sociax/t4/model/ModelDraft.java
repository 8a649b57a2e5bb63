package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A draft the user kept: its id in the store, its kind (23 text, 25 video, 26 images, 27 forum
 * post, 28 repost), title and content, the community (feed_id of a post) or the reposted feed,
 * the channel, the media and the place.
 */
public class ModelDraft extends SociaxItem {
    private int id;
    private int type;
    private int feed_id;
    private int channel_id;
    private String title = "";
    private String content = "";
    private boolean hasVideo;
    private String videoPath;
    private boolean hasImage;
    private List<String> imageList = new ArrayList<>();
    private String address;
    private String latitude;
    private String longitude;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(int feed_id) {
        this.feed_id = feed_id;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        hasVideo = videoPath != null;
    }

    public boolean isHasImage() {
        return hasImage;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> images) {
        imageList = new ArrayList<>(images);
        hasImage = !images.isEmpty();
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /** The place the draft was written at; no place when address is null. */
    public void setLocation(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = address == null ? null : String.valueOf(latitude);
        this.longitude = address == null ? null : String.valueOf(longitude);
    }
}
