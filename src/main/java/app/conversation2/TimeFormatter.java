/*
 * Turns a millisecond timestamp into the short time text shown in the conversation list.
 */
package app.conversation2;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * 时间格式化
 */
public final class TimeFormatter {
    public static final int FLAG_NONE = 0b0;
    public static final int FLAG_SET = 0b1;

    /**
     * linux时间转换为聊天界面消息列表显示的时间
     *
     * @param timestamp 时间戳
     * @return 消息显示时间
     */
    @NotNull
    public static String formatTime(long timestamp) {
        return formatTimestamp(timestamp);
    }

    @NotNull
    public static String formatTimestamp(long timestamp) {
        String format;
        // 0 and Long.MAX_VALUE both yield an empty string, which is what ConversationInfo's
        // default formatTime gets for a zero time.
        if (timestamp == 0 || timestamp == Long.MAX_VALUE) {
            return "";
        }
        Date date = new Date(timestamp);
        // Uses the default locale and time zone. A time today reads like 09:05, and any other day
        // reads like 03-14 with no year, so the same day in different years prints the same.
        if (DateUtils.isToday(timestamp)) {
            format = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
            Intrinsics.checkNotNullExpressionValue(format, "format.format(date)");
        } else {
            format = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
            Intrinsics.checkNotNullExpressionValue(format, "format.format(date)");
        }
        return format;
    }
}
