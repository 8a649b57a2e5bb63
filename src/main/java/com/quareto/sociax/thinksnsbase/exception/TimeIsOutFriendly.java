package com.quareto.sociax.thinksnsbase.exception;

/**
 * The time can't be shown in the friendly form.
 */
public class TimeIsOutFriendly extends RuntimeException {
    public TimeIsOutFriendly(String message) {
        super(message);
    }
}
