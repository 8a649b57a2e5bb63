/*
 * Represents one verification category as a tree node: an id, a title and child categories of the
 * same type. The JSON constructor fills the id and title when they are present. It builds the
 * children by calling itself on each element of the child array, so a nested JSON hierarchy of any
 * depth becomes a matching tree.
 */
package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 认证model
 */

public class VerifyModel extends SociaxItem {
    private String verify_id;
    private String title;
    private List<VerifyModel> child = new ArrayList<>();

    public VerifyModel() {
    }

    public VerifyModel(JSONObject data) {
        if (data != null) {
            if (data.has("verify_id"))
                setVerify_id(data.optString("verify_id"));
            if (data.has("title"))
                setTitle(data.optString("title"));
            // A missing or JSON null child key leaves the list empty; a two-element array yields
            // two child nodes, each parsed the same way in turn.
            if (data.has("child") && !data.isNull("child")) {

                JSONArray datas = data.optJSONArray("child");
                int length = datas.length();
                if (length != 0) {
                    for (int i = 0; i < length; i++) {
                        VerifyModel model = new VerifyModel(datas.optJSONObject(i));
                        child.add(model);
                    }
                }
            }
        }
    }

    @Override
    public String getUserface() {
        return null;
    }

    @Override
    public boolean checkValid() {
        return false;
    }

    public String getVerify_id() {
        return verify_id;
    }

    public void setVerify_id(String verify_id) {
        this.verify_id = verify_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<VerifyModel> getChild() {
        return child;
    }

    public void setChild(List<VerifyModel> child) {
        this.child = child;
    }
}
