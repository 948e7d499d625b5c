/*
 * Formats the current time. createID gives 17 digits down to milliseconds, so two calls within one
 * millisecond return equal IDs; getCurrentTime gives a readable date and time.
 */
package com.cyvidor.xycfilescan.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String createID() {
        return now("yyyyMMddHHmmssSSS");
    }

    public static String getCurrentTime() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
