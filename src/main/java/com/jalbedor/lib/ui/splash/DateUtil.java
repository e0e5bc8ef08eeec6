/*
 * Formats the current time with a new SimpleDateFormat on each call, so concurrent callers share
 * no formatter state; Locale.US keeps the digits ASCII. FORMAT_TYPE_DATE2 gives a zero-padded
 * year-month-day.
 */
package com.jalbedor.lib.ui.splash;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static final String FORMAT_TYPE_DATE2 = "yyyy-MM-dd";

    public static String getCurrentDateStr(String format) {
        return new SimpleDateFormat(format, Locale.US).format(new Date());
    }
}
