/*
 * Holds one page of events together with the paging numbers the server sends beside it. The fields
 * have only getters and are filled by Gson, which matches the JSON keys to field names such as
 * totalRows and nowPage.
 */
package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import java.util.List;

/**
 * A page of the event list, as the server sends it (read with Gson).
 */
public class EventListModel {
    private int count;
    private int totalRows;
    private int totalPages;
    private int nowPage;
    /**
     * Null when the page has no data key, because Gson leaves absent fields at their defaults.
     */
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getNowPage() {
        return nowPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One event of the list. Times are in seconds. */
    public static class DataBean extends SociaxItem {
        private int eid;
        private String name;
        private String image;
        /**
         * Multiply by 1000 before passing these to APIs that take milliseconds, such as new
         * Date(long); for example, 1500000000 becomes 1500000000000.
         */
        private long stime;
        private long etime;
        private String location;
        private int num;
        /**
         * Kept as text, exactly as sent, and never parsed as a number.
         */
        private String price;

        public int getEid() {
            return eid;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public long getStime() {
            return stime;
        }

        public long getEtime() {
            return etime;
        }

        public String getLocation() {
            return location;
        }

        public int getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }
    }
}
