package com.quareto.sociax.thinksnsbase.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeHelper {
    /** The time as "yyyy-MM-dd HH:mm". */
    public static String getStandardTimeUntilMinites(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
