package com.quareto.sociax.t4.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to a change: status (1 is success), msg and, for a new comment, its id.
 */
public class ModelBackMessage {
    private final int status;
    private final String msg;
    private final String cid;

    /** An answer that is no JSON object is a failure whose message is the answer's text. */
    public ModelBackMessage(String json) {
        JSONObject answer;
        try {
            answer = new JSONObject(json);
        } catch (JSONException e) {
            answer = new JSONObject();
            try {
                answer.put("msg", json);
            } catch (JSONException impossible) {
                throw new IllegalStateException(impossible);
            }
        }
        status = answer.optInt("status");
        msg = answer.optString("msg");
        cid = answer.optString("cid");
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCid() {
        return cid;
    }

    public boolean isSuccess() {
        return status == 1;
    }
}
