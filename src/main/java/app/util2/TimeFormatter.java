/*
 * Turns Unix timestamps in seconds into localized display strings for chat messages and
 * conversation lists, and turns second counts into hour:minute:second durations. The two timestamp
 * methods compare the time with today's midnight, yesterday's midnight and January 1 by moving one
 * Calendar back step by step. They pick a shorter format the closer the time is to now. Unit words
 * come from string resources, and the patterns use the default locale and time zone.
 */
package app.util2;

import android.content.Context;

import com.welvidor.natives.ivp.sdk.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeFormatter {

    /**
     * @param context Context
     * @param seconds 单位秒
     */
    public static String formatMessageTime(Context context, long seconds) {
        // Zero means no time and yields an empty string.
        if (seconds == 0)
            return "";

        Calendar calendar = Calendar.getInstance();
        // Seconds become milliseconds; 90 seconds becomes 90000 ms.
        calendar.setTimeInMillis(seconds * 1000);
        Date finalDate = calendar.getTime();

        Calendar curCalendar = Calendar.getInstance();     // 代表当前日期
        // Only times strictly before now take the relative branches. A time equal to or after now
        // gets the full date without a clock time.
        if (curCalendar.after(calendar)) {
            SimpleDateFormat sdf;
            curCalendar.set(Calendar.HOUR_OF_DAY, 0);
            curCalendar.set(Calendar.MINUTE, 0);
            curCalendar.set(Calendar.SECOND, 0);
            curCalendar.set(Calendar.MILLISECOND, 0);
            // After zeroing the clock fields, curCalendar is today's midnight. A time after that
            // is today and shows only HH:mm, such as 09:30.
            if (curCalendar.before(calendar)) {
                sdf = new SimpleDateFormat("HH:mm");
                return sdf.format(finalDate);
            } else {
                // Stepping back one day gives yesterday's midnight, so times since then show the
                // yesterday word plus HH:mm.
                curCalendar.add(Calendar.DATE, -1);
                if (curCalendar.before(calendar)) {
                    String strAfterYesterday = context.getResources().getString(R.string.im_time_yesterday) + " ";
                    sdf = new SimpleDateFormat("HH:mm");
                    return strAfterYesterday + sdf.format(finalDate);
                } else {
                    // Moves the boundary to January 1, midnight, of the year curCalendar is now
                    // in. Later times get month and day with the clock time, and earlier ones get
                    // the full year.
                    curCalendar.set(Calendar.DATE, 1);
                    curCalendar.set(Calendar.MONTH, Calendar.JANUARY);
                    if (curCalendar.before(calendar)) {
                        // The resource strings go into the pattern unquoted, so they must contain
                        // no ASCII letters, which SimpleDateFormat would read as fields.
                        sdf = new SimpleDateFormat("M"
                                + context.getResources().getString(R.string.im_time_month)
                                + "d" + context.getResources().getString(R.string.im_time_day)
                                + " HH:mm");
                        return sdf.format(finalDate);
                    } else {
                        sdf = new SimpleDateFormat("yyyy"
                                + context.getResources().getString(R.string.im_time_year)
                                + "MM"
                                + context.getResources().getString(R.string.im_time_month)
                                + "dd"
                                + context.getResources().getString(R.string.im_time_day)
                                + " HH:mm");
                        return sdf.format(finalDate);
                    }
                }
            }
        } else {    //如果时间不早于当前时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy"
                    + context.getResources().getString(R.string.im_time_year)
                    + "MM"
                    + context.getResources().getString(R.string.im_time_month)
                    + "dd"
                    + context.getResources().getString(R.string.im_time_day));
            return sdf.format(finalDate);
        }
    }

    /**
     * @param context Context
     * @param seconds 单位秒
     */
    public static String formatConversationTime(Context context, long seconds) {
        if (seconds == 0)
            return "";

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        Date finalDate = calendar.getTime();

        Calendar curCalendar = Calendar.getInstance();     // 代表当前日期
        SimpleDateFormat sdf;
        // Sets today's 23:59 and leaves seconds and milliseconds as they are. A time after that
        // counts as a later day and shows the full date.
        curCalendar.set(Calendar.HOUR_OF_DAY, 23);
        curCalendar.set(Calendar.MINUTE, 59);
        if (curCalendar.before(calendar)) {
            sdf = new SimpleDateFormat("yyyy"
                    + context.getResources().getString(R.string.im_time_year)
                    + "MM"
                    + context.getResources().getString(R.string.im_time_month)
                    + "dd"
                    + context.getResources().getString(R.string.im_time_day));
            return sdf.format(finalDate);
        }
        curCalendar.set(Calendar.HOUR_OF_DAY, 0);
        curCalendar.set(Calendar.MINUTE, 0);
        curCalendar.set(Calendar.SECOND, 0);
        curCalendar.set(Calendar.MILLISECOND, 0);
        // Uses the same day boundaries as formatMessageTime, but the yesterday case returns the
        // word alone and older cases leave out the clock time.
        if (curCalendar.before(calendar)) {
            sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(finalDate);
        } else {
            curCalendar.add(Calendar.DATE, -1);
            if (curCalendar.before(calendar)) {
                return context.getResources().getString(R.string.im_time_yesterday);
            } else {
                curCalendar.set(Calendar.DATE, 1);
                curCalendar.set(Calendar.MONTH, Calendar.JANUARY);
                if (curCalendar.before(calendar)) {
                    sdf = new SimpleDateFormat("M"
                            + context.getResources().getString(R.string.im_time_month)
                            + "d" + context.getResources().getString(R.string.im_time_day));
                    return sdf.format(finalDate);
                } else {
                    sdf = new SimpleDateFormat("yyyy"
                            + context.getResources().getString(R.string.im_time_year)
                            + "MM"
                            + context.getResources().getString(R.string.im_time_month)
                            + "dd"
                            + context.getResources().getString(R.string.im_time_day));
                    return sdf.format(finalDate);
                }
            }
        }
    }

    /**
     * @param seconds 单位秒
     */
    public static String formatDuration(long seconds) {
        // Hours are counted separately because mm:ss in UTC wraps every hour. For example, 3725
        // seconds gives hour 1 and 02:05, so the result is 01:02:05.
        long hour = seconds / 3600;
        StringBuilder timeBuilder = new StringBuilder();
        // Only hours below 10 get a leading zero; 36000 seconds gives 10:00:00 and 360000 gives
        // 100:00:00.
        timeBuilder = timeBuilder.append((hour < 10 ? "0" + hour : hour) + ":");
        SimpleDateFormat durationFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
        // UTC keeps the local offset from shifting the epoch-based Date, which would otherwise
        // change minutes in zones with a non-whole-hour offset.
        durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        timeBuilder = timeBuilder.append(durationFormat.format(new Date(seconds * 1000)));
        return timeBuilder.toString();
    }
}
