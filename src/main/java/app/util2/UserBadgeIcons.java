package app.util2;

import com.welvidor.natives.ivp.sdk.R;

/**
 * Badge icons next to user names (the LevelFormatter icons) and the prize icons of the Norsatia
 * fruit game.
 */
public final class UserBadgeIcons {

    /**
     * Indexed by fruit id minus one, in the order of the game's history list.
     */
    private static final int[] FRUIT_ICONS = {
            R.drawable.selector_norsatia_history_sds,
            R.drawable.selector_norsatia_history_xf,
            R.drawable.selector_norsatia_history_gj,
            R.drawable.selector_norsatia_history_yg,
            R.drawable.selector_norsatia_history_wxb,
            R.drawable.selector_norsatia_history_se,
            R.drawable.selector_norsatia_history_dfbb,
            R.drawable.selector_norsatia_history_lhc,
            R.drawable.selector_norsatia_history_dy,
    };

    private UserBadgeIcons() {
    }

    public static int getVipIcon(int vip) {
        return LevelFormatter.getVipIcon(vip);
    }

    public static int getRichLevelIcon(int richLevel) {
        return LevelFormatter.getRichLevelIcon(richLevel);
    }

    public static int getLevelIcon(int level) {
        return LevelFormatter.getLevelIcon(level);
    }

    public static int getSealIcon(int seal) {
        return LevelFormatter.getSealIconRes(seal);
    }

    /**
     * Fruit ids 1 to 9; any other id has no icon (0).
     */
    public static int getIconResId(int fruitId) {
        return fruitId >= 1 && fruitId <= FRUIT_ICONS.length ? FRUIT_ICONS[fruitId - 1] : 0;
    }

    /**
     * Icon of a gift in the fruit game's pack: its serial number is the fruit id.
     */
    public static int getGiftIconRes(String giftSn) {
        try {
            return getIconResId(Integer.parseInt(giftSn));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
