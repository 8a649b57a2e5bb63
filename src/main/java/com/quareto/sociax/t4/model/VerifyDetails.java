/*
 * Holds the details of one verification application parsed from a JSON object: its status, the
 * applicant fields, the user group it belongs to, its attachments and its category. All parsing
 * happens once in the JSON constructor. It copies only the keys that are present, so absent keys
 * keep Java defaults (0 or null, and an empty attachment list). Nested objects become ModelAttach
 * and VerifyModel instances, and in two places a nested value replaces one read earlier. The rest
 * is plain getters and setters.
 */
package com.quareto.sociax.t4.model;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 认证管理  认证详细信息model
 */

public class VerifyDetails extends SociaxItem {
    private int id;//认证id
    private int verified;//认证状态
    private String company;//认证企业名称
    private String realname;//认证人姓名
    private String idcard;//申请人身份证
    private String phone;//申请人手机号
    private String info;//提交的资料
    private String reason;//审核失败原因
    private VerifyModel user_verified_category;// 认证分类
    /**
     * Filled by appending in the JSON constructor; it starts as an empty list, so it is not null
     * unless setAttach_id is given null.
     */
    private List<ModelAttach> attach_id = new ArrayList<>();//附件列表

    /**
     * Read first from the top-level usergroup_id key, then overwritten by usergroup.user_group_id
     * when that nested key exists.
     */
    private int usergroup_id;//认证等级id
    private String user_group_name;//认证等级
    private String user_group_icon;//认证等级图标
    private int is_authenticate;//是否允许认证

    public VerifyDetails() {
    }

    /**
     * A null argument gives the same empty object as the no-argument constructor. Each field is
     * set only when its key exists, so a key missing from the reply leaves the field at its
     * default rather than turning it into 0 or an empty string.
     */
    public VerifyDetails(JSONObject result) {
        if (result != null) {
            if (result.has("id"))
                setId(result.optInt("id"));
            if (result.has("verified"))
                setVerified(result.optInt("verified"));
            if (result.has("usergroup_id"))
                setUsergroup_id(result.optInt("usergroup_id"));
            // The isNull test skips a JSON null usergroup. This block runs after the top-level
            // read, so for {"usergroup_id":2,"usergroup":{"user_group_id":5}} the stored id ends
            // up as 5.
            if (result.has("usergroup") && !result.isNull("usergroup")) {
                JSONObject usergroup = result.optJSONObject("usergroup");
                if (usergroup.has("user_group_id"))
                    setUsergroup_id(usergroup.optInt("user_group_id"));
                if (usergroup.has("user_group_name"))
                    setUser_group_name(usergroup.optString("user_group_name"));
                if (usergroup.has("user_group_icon"))
                    setUser_group_icon(usergroup.optString("user_group_icon"));
                if (usergroup.has("is_authenticate"))
                    setIs_authenticate(usergroup.optInt("is_authenticate"));
            }
            if (result.has("company"))
                setCompany(result.optString("company"));
            if (result.has("realname"))
                setRealname(result.optString("realname"));
            if (result.has("idcard"))
                setIdcard(result.optString("idcard"));
            if (result.has("phone"))
                setPhone(result.optString("phone"));
            if (result.has("info"))
                setInfo(result.optString("info"));
            // Each array element becomes one ModelAttach, added in array order to the list created
            // with the field.
            if (result.has("attach_id") && !result.isNull("attach_id")) {
                JSONArray attachs = result.optJSONArray("attach_id");
                for (int i = 0; i < attachs.length(); i++) {
                    ModelAttach attach = new ModelAttach(attachs.optJSONObject(i));
                    attach_id.add(attach);
                }
            }

            if (result.has("reason"))
                setReason(result.optString("reason"));
            // VerifyModel reads its id from verify_id, but this nested object may carry
            // user_verified_category_id instead; when that key is present, it overwrites whatever
            // id the VerifyModel constructor took.
            if (result.has("user_verified_category") && !result.isNull("user_verified_category")) {
                JSONObject user_verified_category = result.optJSONObject("user_verified_category");
                this.user_verified_category = new VerifyModel(user_verified_category);
                if (user_verified_category.has("user_verified_category_id"))
                    this.user_verified_category.setVerify_id(user_verified_category.optString("user_verified_category_id"));
            }
        }
    }

    @Override
    public String getUserface() {
        // Always returns null; these details carry no user face value.
        return null;
    }

    @Override
    public boolean checkValid() {
        // Always reports false for this record.
        return false;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVerified() {
        return verified;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }


    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<ModelAttach> getAttach_id() {
        // Returns the stored list itself, not a copy, so changes made by the caller show up here.
        return attach_id;
    }

    public void setAttach_id(List<ModelAttach> attach_id) {
        // Replaces the list object, so later reads see the caller's list and no longer the one
        // filled during parsing.
        this.attach_id = attach_id;
    }


    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public VerifyModel getUser_verified_category() {
        return user_verified_category;
    }

    public void setUser_verified_category(VerifyModel user_verified_category) {
        this.user_verified_category = user_verified_category;
    }

    public int getUsergroup_id() {
        return usergroup_id;
    }

    public void setUsergroup_id(int usergroup_id) {
        this.usergroup_id = usergroup_id;
    }

    public String getUser_group_name() {
        return user_group_name;
    }

    public void setUser_group_name(String user_group_name) {
        this.user_group_name = user_group_name;
    }

    public String getUser_group_icon() {
        return user_group_icon;
    }

    public void setUser_group_icon(String user_group_icon) {
        this.user_group_icon = user_group_icon;
    }

    public int getIs_authenticate() {
        return is_authenticate;
    }

    public void setIs_authenticate(int is_authenticate) {
        this.is_authenticate = is_authenticate;
    }
}
