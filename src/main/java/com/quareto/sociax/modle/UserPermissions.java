/*
 * Holds a user's permission flags as a tree of serializable beans grouped by area (core, weiba,
 * vtask, channel) and then by normal or admin role, each leaf flag a string defaulting to "0".
 * Every getter that returns a bean creates and stores an empty one when the field is null, so
 * callers can chain getCore().getNormal().getFeed_view() without null checks and get "0" for
 * anything never set. Leaf setters store whatever they receive, null included, and leaf getters
 * return it unchanged. The toString methods read fields directly, so they show null for branches
 * no getter has touched yet.
 */
package com.quareto.sociax.modle;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import java.io.Serializable;

public class UserPermissions extends SociaxItem {

    /**
     * core : {"normal":{"feed_view":"0","search_info":"0","send_message":"0","read_data":"0","invite_user":"0","comment_del":"0","feed_del":"0","feed_post":"0","feed_comment":"0","feed_report":"0","feed_share":"0","feed_audit":"0"},"admin":{"comment_del":"0","admin_login":"0","message_del":"0","feed_del":"0","feed_recommend":"0"}}
     * weiba : {"normal":{"weiba_post":"0","weiba_reply":"0","weiba_del":"0","weiba_del_reply":"0","weiba_edit":"0","weiba_apply_manage":"0"},"admin":{"weiba_edit":"0","weiba_del":"0","weiba_global_top":"0","weiba_marrow":"0","weiba_top":"0","weiba_recommend":"0"}}
     * vtask : {"admin":{"vtask_recommend":"0"}}
     * channel : {"admin":{"channel_recommend":"0"}}
     */
    private static final long serialVersionUID = 154874L;
    /**
     * Null until setCore or the first getCore call; setCore can make it null again, and getCore
     * then repairs it with a fresh default bean.
     */
    private CoreBean core;
    /**
     * Same lazy rule as core: getWeiba fills it in on first read.
     */
    private WeibaBean weiba;
    /**
     * Holds only an admin branch; this area has no normal role.
     */
    private VtaskBean vtask;
    /**
     * Like vtask, carries just an admin branch.
     */
    private ChannelBean channel;
    /**
     * Plain string kept beside the typed beans; nothing in this class parses it or keeps it in
     * step with core, weiba, vtask or channel, and toString leaves it out.
     */
    private String thisJson;

    public String getThisJson() {
        return thisJson;
    }

    /**
     * Storing a new string here does not change any of the permission beans.
     */
    public void setThisJson(String thisJson) {
        this.thisJson = thisJson;
    }

    /**
     * Reads the four fields rather than the getters, so a branch never read prints as null and
     * printing never creates beans; weiba, vtask and channel have no toString of their own and so
     * print as the default class name and hash.
     */
    @Override
    public String toString() {
        return "UserPermissions{" +
                "core=" + core +
                ", weiba=" + weiba +
                ", vtask=" + vtask +
                ", channel=" + channel +
                '}';
    }

    /**
     * Lazy getter: repeated calls return the same stored instance, so changes made through it
     * stick. Example: on a fresh object getCore().getNormal().getFeed_post() builds two beans and
     * returns "0".
     */
    public CoreBean getCore() {
        if (core == null) {
            core = new CoreBean();
        }
        return core;
    }

    /**
     * Accepts null; the next getCore call then replaces it with an all-default bean, so flags set
     * on the old bean are no longer reachable.
     */
    public void setCore(CoreBean core) {
        this.core = core;
    }

    /**
     * Same create-on-null rule as getCore; the new WeibaBean is stored, so later calls return the
     * same one.
     */
    public WeibaBean getWeiba() {
        if (weiba == null) {
            weiba = new WeibaBean();
        }
        return weiba;
    }

    public void setWeiba(WeibaBean weiba) {
        this.weiba = weiba;
    }

    /**
     * Creates and stores an empty VtaskBean when none is present.
     */
    public VtaskBean getVtask() {
        if (vtask == null) {
            vtask = new VtaskBean();
        }
        return vtask;
    }

    public void setVtask(VtaskBean vtask) {
        this.vtask = vtask;
    }

    /**
     * Creates and stores an empty ChannelBean when none is present; since reading mutates the
     * object, toString output changes after the first call.
     */
    public ChannelBean getChannel() {
        if (channel == null) {
            channel = new ChannelBean();
        }
        return channel;
    }

    public void setChannel(ChannelBean channel) {
        this.channel = channel;
    }

    /**
     * Always returns false, whatever the fields hold.
     */
    @Override
    public boolean checkValid() {
        return false;
    }

    /**
     * Always returns null; no field here backs it.
     */
    @Override
    public String getUserface() {
        return null;
    }

    /**
     * Core-area permissions split into a normal and an admin role bean, each created on first
     * read.
     */
    public static class CoreBean implements Serializable {
        /**
         * Changing this value makes streams written with the old one fail to deserialize into this
         * class.
         */
        private static final long serialVersionUID = 154875L;
        /**
         * Sets nothing, so both role beans start null and rely on the lazy getters.
         */
        public CoreBean() {
            super();
        }

        /**
         * normal : {"feed_view":"0","search_info":"0","send_message":"0","read_data":"0","invite_user":"0","comment_del":"0","feed_del":"0","feed_post":"0","feed_comment":"0","feed_report":"0","feed_share":"0","feed_audit":"0"}
         * admin : {"comment_del":"0","admin_login":"0","message_del":"0","feed_del":"0","feed_recommend":"0"}
         */

        private NormalBean normal;
        /**
         * Like normal, null until getAdmin or setAdmin assigns it.
         */
        private AdminBean admin;

        /**
         * Creates the normal bean on first read and keeps it, so all twelve flags read as "0"
         * until set.
         */
        public NormalBean getNormal() {
            if (normal == null) {
                normal = new NormalBean();
            }
            return normal;
        }

        /**
         * Null is accepted and undone by the next getNormal call.
         */
        public void setNormal(NormalBean normal) {
            this.normal = normal;
        }

        /**
         * Creates the admin bean on first read; its five flags then read as "0".
         */
        public AdminBean getAdmin() {
            if (admin == null) {
                admin = new AdminBean();
            }
            return admin;
        }

        public void setAdmin(AdminBean admin) {
            this.admin = admin;
        }

        /**
         * Reads fields directly, so an untouched role prints as null rather than as an all-"0"
         * bean.
         */
        @Override
        public String toString() {
            return "CoreBean{" +
                    "normal=" + normal +
                    ", admin=" + admin +
                    '}';
        }

        /**
         * Twelve string flags for the normal role in the core area; the class never interprets the
         * values, so any string, null included, can be stored and returned.
         */
        public static class NormalBean implements Serializable {
            private static final long serialVersionUID = 154876L;
            /**
             * feed_view : 0
             * search_info : 0
             * send_message : 0
             * read_data : 0
             * invite_user : 0
             * comment_del : 0
             * feed_del : 0
             * feed_post : 0
             * feed_comment : 0
             * feed_report : 0
             * feed_share : 0
             * feed_audit : 0
             */

            private String feed_view = "0";
            /**
             * Every flag here starts as the string "0" through its initializer, so a freshly built
             * bean reports "0" for each key.
             */
            private String search_info = "0";
            private String send_message = "0";
            private String read_data = "0";
            private String invite_user = "0";
            private String comment_del = "0";
            private String feed_del = "0";
            private String feed_post = "0";
            private String feed_comment = "0";
            private String feed_report = "0";
            private String feed_share = "0";
            private String feed_audit = "0";

            /**
             * Leaf getters have no fallback: after setFeed_view(null) this returns null, not "0".
             */
            public String getFeed_view() {
                return feed_view;
            }

            /**
             * Stores the value as given; no check limits it to "0" or any other set of values.
             */
            public void setFeed_view(String feed_view) {
                this.feed_view = feed_view;
            }

            public String getSearch_info() {
                return search_info;
            }

            public void setSearch_info(String search_info) {
                this.search_info = search_info;
            }

            public String getSend_message() {
                return send_message;
            }

            public void setSend_message(String send_message) {
                this.send_message = send_message;
            }

            public String getRead_data() {
                return read_data;
            }

            public void setRead_data(String read_data) {
                this.read_data = read_data;
            }

            public String getInvite_user() {
                return invite_user;
            }

            public void setInvite_user(String invite_user) {
                this.invite_user = invite_user;
            }

            public String getComment_del() {
                return comment_del;
            }

            public void setComment_del(String comment_del) {
                this.comment_del = comment_del;
            }

            public String getFeed_del() {
                return feed_del;
            }

            public void setFeed_del(String feed_del) {
                this.feed_del = feed_del;
            }

            public String getFeed_post() {
                return feed_post;
            }

            public void setFeed_post(String feed_post) {
                this.feed_post = feed_post;
            }

            public String getFeed_comment() {
                return feed_comment;
            }

            public void setFeed_comment(String feed_comment) {
                this.feed_comment = feed_comment;
            }

            public String getFeed_report() {
                return feed_report;
            }

            public void setFeed_report(String feed_report) {
                this.feed_report = feed_report;
            }

            public String getFeed_share() {
                return feed_share;
            }

            public void setFeed_share(String feed_share) {
                this.feed_share = feed_share;
            }

            public String getFeed_audit() {
                return feed_audit;
            }

            public void setFeed_audit(String feed_audit) {
                this.feed_audit = feed_audit;
            }

            /**
             * Quotes each value, so a null flag prints as 'null' and an empty one as ''.
             */
            @Override
            public String toString() {
                return "NormalBean{" +
                        "feed_view='" + feed_view + '\'' +
                        ", search_info='" + search_info + '\'' +
                        ", send_message='" + send_message + '\'' +
                        ", read_data='" + read_data + '\'' +
                        ", invite_user='" + invite_user + '\'' +
                        ", comment_del='" + comment_del + '\'' +
                        ", feed_del='" + feed_del + '\'' +
                        ", feed_post='" + feed_post + '\'' +
                        ", feed_comment='" + feed_comment + '\'' +
                        ", feed_report='" + feed_report + '\'' +
                        ", feed_share='" + feed_share + '\'' +
                        ", feed_audit='" + feed_audit + '\'' +
                        '}';
            }
        }

        /**
         * Five admin-role flags for the core area; comment_del and feed_del repeat names from
         * NormalBean but are separate fields, so setting one leaves the other unchanged.
         */
        public static class AdminBean implements Serializable {
            private static final long serialVersionUID = 154877L;
            /**
             * comment_del : 0
             * admin_login : 0
             * message_del : 0
             * feed_del : 0
             * feed_recommend : 0
             */

            private String comment_del = "0";
            /**
             * Defaults to "0" like every flag in this class.
             */
            private String admin_login = "0";
            private String message_del = "0";
            private String feed_del = "0";
            private String feed_recommend = "0";

            public String getComment_del() {
                return comment_del;
            }

            public void setComment_del(String comment_del) {
                this.comment_del = comment_del;
            }

            public String getAdmin_login() {
                return admin_login;
            }

            public void setAdmin_login(String admin_login) {
                this.admin_login = admin_login;
            }

            public String getMessage_del() {
                return message_del;
            }

            public void setMessage_del(String message_del) {
                this.message_del = message_del;
            }

            public String getFeed_del() {
                return feed_del;
            }

            /**
             * Independent of NormalBean's feed_del; each role keeps its own copy.
             */
            public void setFeed_del(String feed_del) {
                this.feed_del = feed_del;
            }

            public String getFeed_recommend() {
                return feed_recommend;
            }

            public void setFeed_recommend(String feed_recommend) {
                this.feed_recommend = feed_recommend;
            }

            @Override
            public String toString() {
                return "AdminBean{" +
                        "comment_del='" + comment_del + '\'' +
                        ", admin_login='" + admin_login + '\'' +
                        ", message_del='" + message_del + '\'' +
                        ", feed_del='" + feed_del + '\'' +
                        ", feed_recommend='" + feed_recommend + '\'' +
                        '}';
            }
        }
    }

    /**
     * Weiba-area permissions with a normal and an admin role, each created on first read; unlike
     * CoreBean it declares no constructor or toString, so it prints as the default class name and
     * hash.
     */
    public static class WeibaBean implements Serializable{
        private static final long serialVersionUID = 154878L;
        /**
         * normal : {"weiba_post":"0","weiba_reply":"0","weiba_del":"0","weiba_del_reply":"0","weiba_edit":"0","weiba_apply_manage":"0"}
         * admin : {"weiba_edit":"0","weiba_del":"0","weiba_global_top":"0","weiba_marrow":"0","weiba_top":"0","weiba_recommend":"0"}
         */

        private NormalBeanX normal;
        /**
         * Null until getAdmin or setAdmin assigns it.
         */
        private AdminBeanX admin;

        /**
         * Creates and stores a NormalBeanX on first read, so its six flags start at "0".
         */
        public NormalBeanX getNormal() {
            if (normal == null) {
                normal = new NormalBeanX();
            }
            return normal;
        }

        /**
         * Accepting null here means the next getNormal returns a fresh all-"0" bean.
         */
        public void setNormal(NormalBeanX normal) {
            this.normal = normal;
        }

        /**
         * Creates and stores an AdminBeanX on first read; its six flags start at "0".
         */
        public AdminBeanX getAdmin() {
            if (admin == null) {
                admin = new AdminBeanX();
            }
            return admin;
        }

        public void setAdmin(AdminBeanX admin) {
            this.admin = admin;
        }

        /**
         * Six normal-role weiba flags stored as strings and not checked on set.
         */
        public static class NormalBeanX implements Serializable {
            private static final long serialVersionUID = 154879L;
            /**
             * weiba_post : 0
             * weiba_reply : 0
             * weiba_del : 0
             * weiba_del_reply : 0
             * weiba_edit : 0
             * weiba_apply_manage : 0
             */

            private String weiba_post = "0";
            /**
             * All six start at "0" by initializer.
             */
            private String weiba_reply = "0";
            private String weiba_del = "0";
            private String weiba_del_reply = "0";
            private String weiba_edit = "0";
            private String weiba_apply_manage = "0";

            public String getWeiba_post() {
                return weiba_post;
            }

            public void setWeiba_post(String weiba_post) {
                this.weiba_post = weiba_post;
            }

            public String getWeiba_reply() {
                return weiba_reply;
            }

            public void setWeiba_reply(String weiba_reply) {
                this.weiba_reply = weiba_reply;
            }

            public String getWeiba_del() {
                return weiba_del;
            }

            public void setWeiba_del(String weiba_del) {
                this.weiba_del = weiba_del;
            }

            public String getWeiba_del_reply() {
                return weiba_del_reply;
            }

            public void setWeiba_del_reply(String weiba_del_reply) {
                this.weiba_del_reply = weiba_del_reply;
            }

            /**
             * This weiba_edit is independent of AdminBeanX's weiba_edit; the two roles never share
             * a value.
             */
            public String getWeiba_edit() {
                return weiba_edit;
            }

            public void setWeiba_edit(String weiba_edit) {
                this.weiba_edit = weiba_edit;
            }

            public String getWeiba_apply_manage() {
                return weiba_apply_manage;
            }

            public void setWeiba_apply_manage(String weiba_apply_manage) {
                this.weiba_apply_manage = weiba_apply_manage;
            }

            /**
             * Same quoting as the other leaf toString methods.
             */
            @Override
            public String toString() {
                return "NormalBeanX{" +
                        "weiba_post='" + weiba_post + '\'' +
                        ", weiba_reply='" + weiba_reply + '\'' +
                        ", weiba_del='" + weiba_del + '\'' +
                        ", weiba_del_reply='" + weiba_del_reply + '\'' +
                        ", weiba_edit='" + weiba_edit + '\'' +
                        ", weiba_apply_manage='" + weiba_apply_manage + '\'' +
                        '}';
            }
        }

        /**
         * Six admin-role weiba flags; weiba_edit and weiba_del share names with NormalBeanX but
         * not storage.
         */
        public static class AdminBeanX implements Serializable {
            private static final long serialVersionUID = 154880L;
            /**
             * weiba_edit : 0
             * weiba_del : 0
             * weiba_global_top : 0
             * weiba_marrow : 0
             * weiba_top : 0
             * weiba_recommend : 0
             */

            private String weiba_edit = "0";
            /**
             * Defaults to "0" like the rest.
             */
            private String weiba_del = "0";
            private String weiba_global_top = "0";
            private String weiba_marrow = "0";
            private String weiba_top = "0";
            private String weiba_recommend = "0";

            public String getWeiba_edit() {
                return weiba_edit;
            }

            public void setWeiba_edit(String weiba_edit) {
                this.weiba_edit = weiba_edit;
            }

            public String getWeiba_del() {
                return weiba_del;
            }

            public void setWeiba_del(String weiba_del) {
                this.weiba_del = weiba_del;
            }

            public String getWeiba_global_top() {
                return weiba_global_top;
            }

            public void setWeiba_global_top(String weiba_global_top) {
                this.weiba_global_top = weiba_global_top;
            }

            public String getWeiba_marrow() {
                return weiba_marrow;
            }

            public void setWeiba_marrow(String weiba_marrow) {
                this.weiba_marrow = weiba_marrow;
            }

            public String getWeiba_top() {
                return weiba_top;
            }

            public void setWeiba_top(String weiba_top) {
                this.weiba_top = weiba_top;
            }

            public String getWeiba_recommend() {
                return weiba_recommend;
            }

            public void setWeiba_recommend(String weiba_recommend) {
                this.weiba_recommend = weiba_recommend;
            }

            @Override
            public String toString() {
                return "AdminBeanX{" +
                        "weiba_edit='" + weiba_edit + '\'' +
                        ", weiba_del='" + weiba_del + '\'' +
                        ", weiba_global_top='" + weiba_global_top + '\'' +
                        ", weiba_marrow='" + weiba_marrow + '\'' +
                        ", weiba_top='" + weiba_top + '\'' +
                        ", weiba_recommend='" + weiba_recommend + '\'' +
                        '}';
            }
        }
    }

    /**
     * Vtask area holds only an admin role bean; it has no normal getter and no toString, so
     * UserPermissions.toString shows it as the default class name and hash.
     */
    public static class VtaskBean implements Serializable{
        private static final long serialVersionUID = 1548781L;
        /**
         * admin : {"vtask_recommend":"0"}
         */


        private AdminBeanXX admin;

        /**
         * Creates and stores an AdminBeanXX on first read, so
         * getVtask().getAdmin().getVtask_recommend() on a fresh object yields "0".
         */
        public AdminBeanXX getAdmin() {
            if (admin == null) {
                admin = new AdminBeanXX();
            }
            return admin;
        }

        /**
         * Null is accepted and replaced by a fresh bean on the next getAdmin.
         */
        public void setAdmin(AdminBeanXX admin) {
            this.admin = admin;
        }

        /**
         * Single-flag admin bean; the flag is a free-form string defaulting to "0".
         */
        public static class AdminBeanXX implements Serializable{
            private static final long serialVersionUID = 154882L;
            /**
             * vtask_recommend : 0
             */

            private String vtask_recommend = "0";

            public String getVtask_recommend() {
                return vtask_recommend;
            }

            /**
             * No validation; null or any string is stored as given.
             */
            public void setVtask_recommend(String vtask_recommend) {
                this.vtask_recommend = vtask_recommend;
            }

            @Override
            public String toString() {
                return "AdminBeanXX{" +
                        "vtask_recommend='" + vtask_recommend + '\'' +
                        '}';
            }
        }
    }

    /**
     * Channel area mirrors VtaskBean: one admin bean created on first read and no toString of its
     * own.
     */
    public static class ChannelBean implements Serializable{
        private static final long serialVersionUID = 154883L;
        /**
         * admin : {"channel_recommend":"0"}
         */

        private AdminBeanXXX admin;

        /**
         * Creates and stores an AdminBeanXXX when none exists; repeated calls return the same
         * instance.
         */
        public AdminBeanXXX getAdmin() {
            if (admin == null) {
                admin = new AdminBeanXXX();
            }
            return admin;
        }

        public void setAdmin(AdminBeanXXX admin) {
            this.admin = admin;
        }

        /**
         * Holds one flag, channel_recommend, starting at "0".
         */
        public static class AdminBeanXXX implements Serializable{
            private static final long serialVersionUID = 154884L;
            /**
             * channel_recommend : 0
             */

            private String channel_recommend = "0";

            public String getChannel_recommend() {
                return channel_recommend;
            }

            /**
             * Stores any value, null included, and getChannel_recommend returns it unchanged.
             */
            public void setChannel_recommend(String channel_recommend) {
                this.channel_recommend = channel_recommend;
            }

            /**
             * Prints the single flag in quotes, as the other leaf beans do.
             */
            @Override
            public String toString() {
                return "AdminBeanXXX{" +
                        "channel_recommend='" + channel_recommend + '\'' +
                        '}';
            }
        }
    }
}
