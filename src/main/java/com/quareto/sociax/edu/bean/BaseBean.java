package com.quareto.sociax.edu.bean;

/**
 * The server's reply to a change: a code (0 when nothing changed) and a message.
 */
public class BaseBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
