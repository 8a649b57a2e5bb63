package com.quareto.sociax.thinksnsbase.utils;

public class ByteUtils {
    /** The text's length in bytes as the server counts them: 1 for an ASCII character, 2 for any other. */
    public static int getTextLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }
}
