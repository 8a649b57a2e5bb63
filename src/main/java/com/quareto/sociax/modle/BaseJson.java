package com.quareto.sociax.modle;

/**
 * The server's reply wrapper: status (1 is success), msg and the data of the call.
 */
public class BaseJson<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
