/*
 * Measures milliseconds elapsed since a given Calendar time.
 */
package com.dramevel.lightmanager.shared.utils;

import java.util.Calendar;

public class CalendarUtil {

    // Get time interval from time
    public static long getIntervalFromNow(Calendar timeFrom) {

        Calendar timeNow = Calendar.getInstance();

        // Positive when timeFrom lies in the past, negative when in the future.
        long interval = timeNow.getTimeInMillis() - timeFrom.getTimeInMillis();

        return interval;
    }
}
