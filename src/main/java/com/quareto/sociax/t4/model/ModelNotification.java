package com.quareto.sociax.t4.model;

/**
 * Unread counts, posted on the EventBus for the screens that show a badge.
 */
public class ModelNotification {
    private int event_comment;
    private int weiba_comment;
    private int follower;
    private int comment;
    private int unread_system_message;

    public int getEvent_comment() {
        return event_comment;
    }

    public int getWeibaComment() {
        return weiba_comment;
    }

    public int getFollower() {
        return follower;
    }

    public int getComment() {
        return comment;
    }

    public int getUnread_system_message() {
        return unread_system_message;
    }
}
