/*
 * Builds an id from the current local time, formatted to the millisecond as 17 digits. Three
 * random decimal digits follow, giving 20 digits in all. A new Random is created on each call.
 */
package api2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

public final class RequestIds {
    // Current timestamp followed by three random digits.
    @NotNull
    public static final String newTimestampId() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
        StringBuilder builder = (new StringBuilder()).append(format.format(new Date()));
        Random random = new Random();
        builder = builder.append(random.nextInt(10));
        builder = builder.append(random.nextInt(10));
        builder = builder.append(random.nextInt(10));
        return builder.toString();
    }
}
