package com.quareto.sociax.t4.android.data;

public class Config {
    public static class AppConfig {
        /** The length limit of a comment when the server's config gives none. */
        public static final int DEFAULT_MAX_CONTENT_COUNT = 140;
        /** A content limit at least this large means no limit. */
        public static final long DEFAULT_UNLIMITED = 100000;
    }
}
