package app.core;

/**
 * Small switches the recharge screens read.
 */
public final class CodecUtils {

    private CodecUtils() {
    }

    /**
     * The "1 yuan = 1000 gold" hint holds only at the plain rate; with the recharge discount on,
     * a yuan buys more, so the hint is left out.
     */
    public static boolean isRateHintEnabled() {
        return !AppContext.isDiscountEnabled();
    }
}
