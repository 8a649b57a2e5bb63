package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.exception.DataInvalidException;

import org.json.JSONObject;

/**
 * A news article: id, subject, abstract and image.
 */
public class ModelInformationCateList extends SociaxItem {
    private final int id;
    private final String subject;
    private final String abstracts;
    private final String image;

    public ModelInformationCateList(JSONObject data) throws DataInvalidException {
        if (!data.has("id")) {
            throw new DataInvalidException("no id in " + data);
        }
        id = data.optInt("id");
        subject = data.optString("subject");
        abstracts = data.optString("abstract");
        image = data.optString("image");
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
}
