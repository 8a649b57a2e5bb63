/*
 * Serializable holder for two groups of app settings, each kept in its own inner class and reached
 * through plain getters and setters with no defaults, so both groups read as null until set.
 */
package com.quareto.sociax.modle;

import java.io.Serializable;

public class AppConfigModel implements Serializable{

    PostContentAuthen postContentAuthen;
    WordLimit wordLimit;


    public PostContentAuthen getPostContentAuthen() {
        return postContentAuthen;
    }

    public void setPostContentAuthen(PostContentAuthen postContentAuthen) {
        this.postContentAuthen = postContentAuthen;
    }

    public AppConfigModel.WordLimit getWordLimit() {
        return wordLimit;
    }

    public void setWordLimit(AppConfigModel.WordLimit wordLimit) {
        this.wordLimit = wordLimit;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing AppConfigModel.
     */
    public class PostContentAuthen implements Serializable{//发布内容权限

        int postContentAuthenByAndroid;

        public int getPostContentAuthenByAndroid() {
            return postContentAuthenByAndroid;
        }

        public void setPostContentAuthenByAndroid(int postContentAuthenByAndroid) {
            this.postContentAuthenByAndroid = postContentAuthenByAndroid;
        }
    }

    /**
     * Seven public string fields with no accessors; values are stored as given and not parsed
     * here.
     */
    public class WordLimit implements Serializable{
        public String weiboComment;
        public String weibaComment;
        public String eventComment;
        public String weibaTitle;
        public String weiboContent;
        public String weibaContent;
        public String informationComment;
    }





}
