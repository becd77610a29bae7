/*
 * Holds one gray color, parsed once from its hex string when the class loads.
 */
package app.account;

import android.graphics.Color;

public final class ThemeColors {
    public static final int grayColor = Color.parseColor("#bcbcbc");

    public static final int getGrayColor() {
        return grayColor;
    }
}
