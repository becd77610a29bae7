/*
 * Maps a distance in metres to a label in one of four bands. Negative input falls in the first
 * band.
 */
package app.nearby;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.jetbrains.annotations.NotNull;

public final class DistanceFormatter {
    public static final DistanceFormatter INSTANCE = new DistanceFormatter();

    @NotNull
    public String formatDistance(int meter) {
        // valueOf(meter, 3) moves the decimal point three places. For example, 2345 becomes 2.345,
        // which rounds half-up to 2.3 and gives "2.3km", while 9960 rounds to 10.0 and gives
        // "10.0km".
        BigDecimal kmBig = BigDecimal.valueOf(meter, 3);
        BigDecimal kmBigFixed = kmBig.setScale(1, RoundingMode.HALF_UP);
        String text;
        if (meter < 2000) {
            text = "<2km";
        } else if (meter < 10000) {
            text = kmBigFixed + "km";
        } else if (meter < 200000) {
            // Integer division truncates here, so 15999 gives "15km".
            text = (meter / 1000) + "km";
        } else {
            text = ">200km";
        }
        return text;
    }
}
