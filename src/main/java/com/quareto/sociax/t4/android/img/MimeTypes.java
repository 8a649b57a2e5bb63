package com.quareto.sociax.t4.android.img;

import android.webkit.MimeTypeMap;

/**
 * The media type of a link, from its file extension.
 */
public class MimeTypes {
    /** The type, or "" when the extension names none. */
    public static String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "" : type;
    }
}
