package com.quareto.sociax.constant;

public class Verify {
    /** The most attachments a verification takes. */
    public static final int MAX_ATTACH_COUNT = 9;
}
