/*
 * Data holder for a forum home payload: two ModelWeiba lists, my and recommend, plus a topImg
 * string, each with a plain getter and setter. As a SociaxItem it overrides checkValid to always
 * return false and getUserface to return null.
 */
package com.quareto.sociax.edu.bean;

import com.quareto.sociax.t4.model.ModelWeiba;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import java.util.List;

public class ForumHomeBean extends SociaxItem {
    private List<ModelWeiba> my;
    private List<ModelWeiba> recommend;
    private String topImg;

    public List<ModelWeiba> getMy() {
        return my;
    }

    public void setMy(List<ModelWeiba> my) {
        this.my = my;
    }

    public List<ModelWeiba> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<ModelWeiba> recommend) {
        this.recommend = recommend;
    }

    public String getTopImg() {
        return topImg;
    }

    public void setTopImg(String topImg) {
        this.topImg = topImg;
    }

    @Override
    public boolean checkValid() {
        return false;
    }

    @Override
    public String getUserface() {
        return null;
    }
}
