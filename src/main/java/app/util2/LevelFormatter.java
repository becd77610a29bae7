package app.util2;

import com.welvidor.natives.ivp.sdk.R;

import app.util.UserSession;

/**
 * Maps user levels (rich level, host level, VIP, seal, rank place) to their icons and texts.
 */
public final class LevelFormatter {

    private static final int[] VIP_ICONS = {
            R.drawable.ivp_common_vip0, R.drawable.ivp_common_vip1, R.drawable.ivp_common_vip2,
            R.drawable.ivp_common_vip3, R.drawable.ivp_common_vip4, R.drawable.ivp_common_vip5,
            R.drawable.ivp_common_vip6, R.drawable.ivp_common_vip7, R.drawable.ivp_common_vip8,
            R.drawable.ivp_common_vip9, R.drawable.ivp_common_vip10,
    };

    private LevelFormatter() {
    }

    // ---- VIP

    /**
     * VIP 0 (none) to 10; higher values show the top icon, negative ones the "none" icon.
     */
    public static int getVipIcon(int vip) {
        return VIP_ICONS[Math.max(0, Math.min(vip, VIP_ICONS.length - 1))];
    }

    public static int getVipIconRes(int vip) {
        return getVipIcon(vip);
    }

    public static int vipIcon(int vip) {
        return getVipIcon(vip);
    }

    public static int getVipLevelIcon(int vip) {
        return getVipIcon(vip);
    }

    public static int getVipLevelRes(int vip) {
        return getVipIcon(vip);
    }

    public static boolean isNotVip(int vip) {
        return vip <= 0;
    }

    public static String getVipLevelText(int vip) {
        return "VIP" + vip;
    }

    // ---- rich level (the user's spending level)

    public static int getRichLevelIcon(int richLevel) {
        return richLevel < 0 ? 0 : R.drawable.imi_a_richlevel;
    }

    public static int getRichLevelIconRes(int richLevel) {
        return getRichLevelIcon(richLevel);
    }

    public static int richLevelIcon(int richLevel) {
        return getRichLevelIcon(richLevel);
    }

    public static int getRichLevelRes(int richLevel) {
        return getRichLevelIcon(richLevel);
    }

    public static int getRichIcon(int richLevel) {
        return getRichLevelIcon(richLevel);
    }

    /**
     * e.g. 6 gives "富豪6级".
     */
    public static String getRichLevelText(int richLevel) {
        return "富豪" + richLevel + "级";
    }

    public static String formatRichLevel(int richLevel) {
        return getRichLevelText(richLevel);
    }

    public static String formatLevel(int richLevel) {
        return getRichLevelText(richLevel);
    }

    public static String format(int richLevel) {
        return getRichLevelText(richLevel);
    }

    /**
     * The signed-in user's rich level.
     */
    public static int getLevel() {
        return UserSession.getUser().getRichLevel();
    }

    // ---- host level (the anchor's level)

    public static int getLevelIcon(int level) {
        return level < 0 ? 0 : R.drawable.ivp_common_hostlevel;
    }

    public static int getLevelIconRes(int level) {
        return getLevelIcon(level);
    }

    public static int levelIcon(int level) {
        return getLevelIcon(level);
    }

    public static int levelIconRes(int level) {
        return getLevelIcon(level);
    }

    public static int getHostLevelIcon(int level) {
        return getLevelIcon(level);
    }

    public static int getHostLevelIconRes(int level) {
        return getLevelIcon(level);
    }

    /**
     * A host's profile shows the rich level with the host badge set.
     */
    public static int getHostRichLevelIcon(int richLevel) {
        return getLevelIcon(richLevel);
    }

    // ---- voice-room levels, seals, badges

    public static int getMaleLevelIcon(int level) {
        return level < 0 ? 0 : R.drawable.imi_male_level;
    }

    public static int getFemaleLevelIcon(int level) {
        return level < 0 ? 0 : R.drawable.imi_female_level;
    }

    public static int getSealIconRes(int seal) {
        return seal <= 0 ? 0 : R.drawable.imi_seal_icon;
    }

    /**
     * Fans badges are stored under their level: level n downloads badge n; 0 has none.
     */
    public static int getBadgeId(int level) {
        return Math.max(level, 0);
    }

    /**
     * Asset path of the love-group level badge, as the live chat page uses it.
     */
    public static String getBadgePath(int loveLevel) {
        return "imifun/img/love/love_level_" + loveLevel + ".png";
    }

    // ---- rank places

    /**
     * position is 0-based: the first three places get their own backgrounds.
     */
    public static int getRankIndexBackground(int position) {
        return getRankBackground(position + 1);
    }

    /**
     * rankIndex is 1-based.
     */
    public static int getRankBackground(int rankIndex) {
        switch (rankIndex) {
            case 1:
                return R.drawable.imi_rank_index_1;
            case 2:
                return R.drawable.imi_rank_index_2;
            case 3:
                return R.drawable.imi_rank_index_3;
            default:
                return R.drawable.imi_rank_index_other;
        }
    }

    public static int rankIcon(int rankIndex) {
        return getRankBackground(rankIndex);
    }

    /**
     * The audience list's order key for a user from the room's enter message: a larger key stands
     * higher. A room role (a number above 0) counts first, then watching as a guard, then VIP
     * level, then wealth level, then owning a car, then being a registered user.
     */
    public static int calcSort(String role, int uid, int vipLevel, int richLevel, int car, int watch, int registered) {
        int roleRank;
        try {
            roleRank = Math.max(0, Integer.parseInt(role.trim()));
        } catch (RuntimeException e) {
            roleRank = 0;
        }
        int sort = Math.min(roleRank, 9);
        sort = sort * 10 + (watch > 0 ? 1 : 0);
        sort = sort * 100 + Math.max(0, Math.min(vipLevel, 99));
        sort = sort * 100 + Math.max(0, Math.min(richLevel, 99));
        sort = sort * 10 + (car > 0 ? 1 : 0);
        sort = sort * 10 + (registered > 0 ? 1 : 0);
        return sort;
    }
}
