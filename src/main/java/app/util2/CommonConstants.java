/*
 * Holds shared timeouts in milliseconds, each built from ONE_SECOND_MS (15 × 1000 = 15000), plus
 * an app code and version string.
 */
package app.util2;

public class CommonConstants {

    public static final long ONE_SECOND_MS = 1000L;
    public static final long TEN_SECONDS_MS = ONE_SECOND_MS * 10;
    public static final long FIFTEEN_SECONDS_MS = ONE_SECOND_MS * 15;
    public static final long TWENTY_SECONDS_MS = ONE_SECOND_MS * 20;

    public static final int APP_CODE = 0xB4FFFFFF;
    public static final String VERSION = "1.0.0";
}
