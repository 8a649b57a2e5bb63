/*
 * Holds the home screen's reply in four parts: banner as a ListData of ads, news and events as
 * SociaxLists, and the category list. Each part has a getter and a setter.
 */
package com.quareto.sociax.edu.bean;

import com.quareto.sociax.t4.model.EventListModel;
import com.quareto.sociax.t4.model.ModelAds;
import com.quareto.sociax.t4.model.ModelInformationCateList;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxList;

import java.util.List;

/**
 * The home screen's data: banner ads, hot news, recommended events and the news categories.
 */
public class HomeBean {
    private ListData<ModelAds> banner;
    private SociaxList<ModelInformationCateList> information;
    private SociaxList<EventListModel.DataBean> event;
    /**
     * A plain List, unlike the other three fields, which use the app's own list types.
     */
    private List<CateBean> cate;

    public ListData<ModelAds> getBanner() {
        return banner;
    }

    public void setBanner(ListData<ModelAds> banner) {
        this.banner = banner;
    }

    public SociaxList<ModelInformationCateList> getInformation() {
        return information;
    }

    public void setInformation(SociaxList<ModelInformationCateList> information) {
        this.information = information;
    }

    public SociaxList<EventListModel.DataBean> getEvent() {
        return event;
    }

    public void setEvent(SociaxList<EventListModel.DataBean> event) {
        this.event = event;
    }

    public List<CateBean> getCate() {
        return cate;
    }

    public void setCate(List<CateBean> cate) {
        this.cate = cate;
    }

    /** A news category. */
    public static class CateBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
