/*
 * Holds the user's verification label list exactly as it was given. getApprove returns that same
 * list.
 */
package com.quareto.sociax.modle;

import java.io.Serializable;
import java.util.List;

/**
 * The user's verification labels.
 */
public class UserApprove implements Serializable {
    private final List<String> approve;

    public UserApprove(List<String> approve) {
        this.approve = approve;
    }

    public List<String> getApprove() {
        return approve;
    }
}
