/*
 * A Parcelable holder of an image's three address strings. writeToParcel and CREATOR must keep the
 * same order (url, middleUrl, then oriUrl), because a Parcel is read back in the order it was
 * written. A new field has to be added at the same place in both.
 */
package com.quareto.sociax.t4.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image in its sizes: the list size (url), middle and original.
 */
public class ModelPhoto implements Parcelable {
    private String url;
    private String middleUrl;
    private String oriUrl;

    public ModelPhoto() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMiddleUrl() {
        return middleUrl;
    }

    public void setMiddleUrl(String middleUrl) {
        this.middleUrl = middleUrl;
    }

    public String getOriUrl() {
        return oriUrl;
    }

    public void setOriUrl(String oriUrl) {
        this.oriUrl = oriUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(middleUrl);
        dest.writeString(oriUrl);
    }

    /**
     * Rebuilds a photo by reading the three strings in the order they were written; null values
     * survive, because writeString and readString carry null.
     */
    public static final Creator<ModelPhoto> CREATOR = new Creator<ModelPhoto>() {
        @Override
        public ModelPhoto createFromParcel(Parcel in) {
            ModelPhoto photo = new ModelPhoto();
            photo.url = in.readString();
            photo.middleUrl = in.readString();
            photo.oriUrl = in.readString();
            return photo;
        }

        @Override
        public ModelPhoto[] newArray(int size) {
            return new ModelPhoto[size];
        }
    };
}
