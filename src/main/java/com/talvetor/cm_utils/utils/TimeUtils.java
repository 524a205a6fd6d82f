package com.talvetor.cm_utils.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimeUtils {

    /**
     * The dates from today through the same day next year, as "yyyy-MM-dd".
     */
    public static List<String> getYearDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar day = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        List<String> dates = new ArrayList<>();
        while (!day.after(end)) {
            dates.add(format.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /**
     * Signed span (time0 - time1) / unit, both parsed with format; e.g. unit 86400000 gives days.
     * Unparsable input counts as 0 ms.
     */
    public static long getTimeSpan(String time0, String time1, DateFormat format, int unit) {
        return (toMillis(time0, format) - toMillis(time1, format)) / unit;
    }

    private static long toMillis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05".
     */
    public static String secToTime(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
    }
}
