/*
 * Holds the details of one event, plus its videos, cover images, author and joined users. The list
 * and author setters take org.json arrays or objects and build nested objects from them:
 * ModelVideo reads keys one by one, ModelUser is built from each object, and Attach is filled by
 * Gson matching field names. Each list and the author stay null until their setter receives usable
 * input. Most scalar fields have getters only, while the star, enrollment, audit, enrollment
 * status and comment count can be changed after construction.
 */
package com.quareto.sociax.t4.model;

import com.google.gson.Gson;
import com.quareto.sociax.t4.log.AppLog;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.exception.DataInvalidException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelEventDetail extends SociaxItem {
    /**
     * 活动id
     */
    private String eid;

    /**
     * 活动名称
     */
    private String name;

    /**
     * Coordinates are kept as strings and returned unchanged; nothing here parses or checks them.
     */
    private String latitude;
    private String longitude;
    /**
     * 活动开始时间
     */
    private long stime;

    /**
     * 活动结束时间
     */
    private long etime;
    /**
     * 活动地区
     */
    private String area;

    /**
     * 活动城市
     */
    private String city;

    /**
     * 活动区域
     */
    private String location;

    /**
     * 活动地点
     */
    private String place;

    /**
     * 活动图片
     */
    private String image;

    /**
     * 本活动限制人数
     */
    private String manNumber;

    /**
     * 剩余名额
     */
    private String remainder;

    /**
     * 活动价格
     */
    private String price;

    /**
     * 活动tips
     */
    private String tips;

    /**
     * 活动类别id
     */
    private String cid;

    private String cate;

    private String audit;

    /**
     * 活动描述
     */
    private String content;

    /**
     * 活动发布者id
     */
    private String uid;

    /**
     * 活动是否报名
     */
    private boolean enrollment;
    /**
     * 活动是否收藏
     */
    private boolean star;
    /**
     * 报名状态
     */
    private String enrollment_status;

    /**
     * 评论总数
     */
    private int commentCount;
    /**
     * 活动视频列表
     */
    private List<ModelVideo> videoList;
    /**
     * 封面列表
     */
    private List<Attach> imageList;
    /**
     * 活动作者信息
     */
    private ModelUser applyUser;
    /**
     * 加入活动用户
     */
    private List<ModelUser> joinUsers;

    /**
     * Returns null until setVideoList has been given a non-null array.
     */
    public List<ModelVideo> getVideoList() {
        return videoList;
    }

    public void setVideoList(JSONArray array) {
        try {
            if (array != null) {
                // Each non-null array replaces the previous list, but if a JSONException stops the
                // loop, the videos parsed before the bad element stay in the new list.
                videoList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    videoList.add(new ModelVideo(array.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            // Failures are only logged; the exception does not reach the caller.
            AppLog.error("modelEventDetail videoList jsonException");
            e.printStackTrace();
        }
    }

    public List<Attach> getImageList() {
        return imageList;
    }

    public void setImageList(JSONArray array) {
        // isNull(0) is true both for an empty array and for one whose first entry is JSON null, so
        // either input leaves the previous imageList untouched. For example, [] and [null, {...}]
        // both change nothing.
        if (array != null && !array.isNull(0)) {
            Gson gson = new Gson();
            imageList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // optString turns each element into its JSON text, and Gson fills the Attach
                // fields whose names match its keys; other keys are ignored.
                imageList.add(gson.fromJson(array.optString(i), Attach.class));
            }
        }
    }

    public ModelUser getApplyUser() {
        return applyUser;
    }

    /**
     * If ModelUser rejects the object with DataInvalidException, the previous applyUser is kept
     * and the error is only printed.
     */
    public void setApplyUser(JSONObject object) {
        if (object != null) {
            try {
                applyUser = new ModelUser(object);
            } catch (DataInvalidException e) {
                e.printStackTrace();
            }
        }
    }

    public List<ModelUser> getJoinUsers() {
        return joinUsers;
    }

    /**
     * Adds to the existing list instead of replacing it, so calling this twice with the same
     * three-user array leaves six entries. Uses the same isNull(0) guard as setImageList.
     */
    public void setJoinUsers(JSONArray array) {
        if (array != null && !array.isNull(0)) {
            if (joinUsers == null)
                joinUsers = new ArrayList<>();
            for (int i = 0; i < array.length(); ++i) {
                // Each element is parsed on its own, so one invalid or non-object entry is skipped
                // while the entries after it are still added.
                try {
                    joinUsers.add(new ModelUser(array.getJSONObject(i)));
                } catch (DataInvalidException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null argument becomes an empty list, so getJoinUsers returns non-null after this call. A
     * non-null list is stored by reference, so later changes made through either reference are
     * seen by both.
     */
    public void setJoinUsers(List<ModelUser> users) {
        if (users == null) {
            this.joinUsers = new ArrayList<>();
        } else {
            this.joinUsers = users;
        }
    }

    @Override
    public String getUserface() {
        return null;
    }

    public String getEid() {
        return eid;
    }

    public String getName() {
        return name;
    }

    public long getStime() {
        return stime;
    }

    public long getEtime() {
        return etime;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getLocation() {
        return location;
    }

    public String getPlace() {
        return place;
    }

    public String getImage() {
        return image;
    }

    public String getManNumber() {
        return manNumber;
    }

    public String getRemainder() {
        return remainder;
    }

    public String getPrice() {
        return price;
    }

    public String getTips() {
        return tips;
    }

    public String getCid() {
        return cid;
    }

    public String getCate() {
        return cate;
    }

    public String getAudit() {
        return audit;
    }

    public String getContent() {
        return content;
    }

    public String getUid() {
        return uid;
    }

    public boolean getEnrollment() {
        return enrollment;
    }

    public boolean getStar() {
        return star;
    }

    /**
     * Besides setAudit, setEnrollment_status and setCommentCount, these are the only setters for
     * scalar fields; the other scalar fields are read-only through this class.
     */
    public void setStar(boolean st) {
        star = st;
    }

    public void setEnrollment(boolean enr) {
        this.enrollment = enr;
    }

    public void setAudit(String value) {
        audit = value;
    }

    public String getEnrollment_status() {
        return enrollment_status;
    }

    public void setEnrollment_status(String enrollment_status) {
        this.enrollment_status = enrollment_status;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    @Override
    public boolean checkValid() {
        return false;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        // Omits enrollment_status and commentCount.
        return "ModelEventDetail{" +
                "eid='" + eid + '\'' +
                ", name='" + name + '\'' +
                ", stime=" + stime +
                ", etime=" + etime +
                ", area='" + area + '\'' +
                ", city='" + city + '\'' +
                ", location='" + location + '\'' +
                ", place='" + place + '\'' +
                ", image='" + image + '\'' +
                ", manNumber='" + manNumber + '\'' +
                ", remainder='" + remainder + '\'' +
                ", price='" + price + '\'' +
                ", tips='" + tips + '\'' +
                ", cid='" + cid + '\'' +
                ", cate='" + cate + '\'' +
                ", audit='" + audit + '\'' +
                ", content='" + content + '\'' +
                ", uid='" + uid + '\'' +
                ", enrollment=" + enrollment +
                ", star=" + star +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", videoList=" + videoList +
                ", imageList=" + imageList +
                ", applyUser=" + applyUser +
                ", joinUsers=" + joinUsers +
                '}';
    }

    /**
     * Being static, it can be created without an enclosing ModelEventDetail, which setVideoList
     * relies on when it builds one per array element.
     */
    public static class ModelVideo {

        private String url;
        private String imgurl;

        private int image_width;
        private int image_height;

        /**
         * 初始化视频对象
         */
        public ModelVideo(JSONObject object) {
            // A null object leaves every field at its default. Each has() check means a missing
            // key leaves a string null and a size 0, and optInt also yields 0 for a non-numeric
            // value. For example, {"url":"a"} gives url "a", imgurl null and sizes 0.
            if (object != null) {
                if (object.has("url")) {
                    url = object.optString("url");
                }
                if (object.has("imgurl")) {
                    imgurl = object.optString("imgurl");
                }
                if (object.has("image_width")) {
                    image_width = object.optInt("image_width");
                }
                if (object.has("image_height")) {
                    image_height = object.optInt("image_height");
                }
            }
        }

        public String getUrl() {
            return url;
        }

        public String getImgurl() {
            return imgurl;
        }

        public int getImage_width() {
            return image_width;
        }

        public int getImage_height() {
            return image_height;
        }

        @Override
        public String toString() {
            // Leaves out the image width and height.
            return "ModelVideo{" +
                    "url='" + url + '\'' +
                    ", imgurl='" + imgurl + '\'' +
                    '}';
        }
    }

    /**
     * 封面图
     */
    public class Attach {
        /**
         * These public fields are written by Gson in setImageList, so renaming one stops it from
         * matching its JSON key, and it would then keep its default value.
         */
        public long attach_id;
        public String url;
        public int width;
        public int height;
    }
}
