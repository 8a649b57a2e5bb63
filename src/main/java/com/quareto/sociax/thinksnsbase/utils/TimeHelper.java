package com.quareto.sociax.thinksnsbase.utils;

import com.quareto.sociax.thinksnsbase.exception.TimeIsOutFriendly;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeHelper {
    /** The time as "yyyy-MM-dd HH:mm". */
    public static String getStandardTimeUntilMinites(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** A time in seconds as "刚刚", "N分钟前", "N小时前", or its date; TimeIsOutFriendly when it is no time. */
    public static String friendlyTime(String seconds) {
        long then;
        try {
            then = Long.parseLong(seconds) * 1000L;
        } catch (NumberFormatException e) {
            throw new TimeIsOutFriendly(seconds);
        }
        long ago = (System.currentTimeMillis() - then) / 60000;
        if (ago < 1) {
            return "刚刚";
        }
        if (ago < 60) {
            return ago + "分钟前";
        }
        if (ago < 24 * 60) {
            return ago / 60 + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(then));
    }
}
