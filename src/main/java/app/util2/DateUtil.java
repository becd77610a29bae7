package app.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing, countdown texts and day/time-of-day checks.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * null when text does not match pattern.
     */
    public static Date parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    private static boolean isDaysAgo(long millis, int days) {
        Calendar target = Calendar.getInstance();
        target.add(Calendar.DAY_OF_YEAR, -days);
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        return target.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && target.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isYesterday(long millis) {
        return isDaysAgo(millis, 1);
    }

    public static boolean isTwoDaysAgo(long millis) {
        return isDaysAgo(millis, 2);
    }

    /**
     * A countdown in milliseconds as "mm:ss", e.g. 65000 gives "01:05".
     */
    public static String formatMmSs(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Whole seconds as a number, e.g. 4 gives "4".
     */
    public static String formatSeconds(long seconds) {
        return String.valueOf(seconds);
    }

    /**
     * Minutes since midnight of a "HH:mm" or "HH:mm:ss" time, or of the time part of a
     * "yyyy-MM-dd HH:mm:ss" stamp; -1 when it can't be read.
     */
    private static int minuteOfDay(String time) {
        if (time == null) {
            return -1;
        }
        String t = time.trim();
        int space = t.lastIndexOf(' ');
        if (space >= 0) {
            t = t.substring(space + 1);
        }
        String[] parts = t.split(":");
        if (parts.length < 2) {
            return -1;
        }
        try {
            return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int nowMinuteOfDay() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
    }

    /**
     * Whether the time of day now lies in [start, end) on the same day.
     */
    public static boolean isNowBetween(String start, String end) {
        int from = minuteOfDay(start);
        int to = minuteOfDay(end);
        if (from < 0 || to < 0) {
            return false;
        }
        int now = nowMinuteOfDay();
        return now >= from && now < to;
    }

    /**
     * Whether now lies in a period that runs past midnight, e.g. 22:00 to 06:00.
     */
    public static boolean isNowBetweenOvernight(String start, String end) {
        int from = minuteOfDay(start);
        int to = minuteOfDay(end);
        if (from < 0 || to < 0) {
            return false;
        }
        int now = nowMinuteOfDay();
        return from <= to ? (now >= from && now < to) : (now >= from || now < to);
    }
}
