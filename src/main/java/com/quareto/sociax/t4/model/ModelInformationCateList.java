/*
 * Parses a news article from a JSON object and throws DataInvalidException when there is no id
 * key. Its comments are parsed up front into ModelComment objects. After construction, only image
 * and comment_count can change. getComment_info returns the live list, so a caller that adds to it
 * changes this article.
 */
package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.exception.DataInvalidException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A news article: id, subject, abstract and image; in its detail also the content, author, whether
 * it takes comments, the comment count and the first page of comments.
 */
public class ModelInformationCateList extends SociaxItem {
    private final int id;
    private final String subject;
    private final String abstracts;
    private String image;
    private final String content;
    private final int author;
    private final boolean can_comment;
    private int comment_count;
    private final List<ModelComment> comment_info = new ArrayList<>();

    public ModelInformationCateList(JSONObject data) throws DataInvalidException {
        // has only checks that the key is present: an id that is null or not a number still
        // passes, and optInt then gives 0.
        if (!data.has("id")) {
            throw new DataInvalidException("no id in " + data);
        }
        id = data.optInt("id");
        subject = data.optString("subject");
        abstracts = data.optString("abstract");
        image = data.optString("image");
        content = data.optString("content");
        author = data.optInt("author");
        // can_comment defaults to 1, so a record without the key takes comments; any other value,
        // such as 0 or 2, turns comments off.
        can_comment = data.optInt("can_comment", 1) == 1;
        // The server's count is kept apart from comment_info's size, since that list holds only
        // the first page.
        comment_count = data.optInt("comment_count");
        JSONArray comments = data.optJSONArray("comment_info");
        // The null check in the loop condition handles a missing comment_info array.
        for (int i = 0; comments != null && i < comments.length(); i++) {
            comment_info.add(new ModelComment(comments.optJSONObject(i)));
        }
    }

    public int getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getAbstracts() {
        return abstracts;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public int getAuthor() {
        return author;
    }

    public boolean isCan_comment() {
        return can_comment;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public List<ModelComment> getComment_info() {
        return comment_info;
    }
}
