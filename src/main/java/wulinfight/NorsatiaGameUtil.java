/*
 * Builds the data for a nine-role fight animation: the image for each of ten slots, which slots
 * get a hit effect in each of three rounds, and the frame sequence that animates an effect.
 * getFighterImages fills slots 0–7 with the roles other than kill and fills both slot 8 and slot 9
 * with kill. The round arrays mark losing slots by index in the same ten-slot layout.
 */
package wulinfight;

import com.welvidor.natives.ivp.sdk.R;

import app.util2.FrameAnimator;

/**
 * 武林争霸开奖动画的数据：九个角色（id 1~9，与历史记录的 fruitId 相同），
 * 十个出场位的角色图，三轮对战的特效，以及胜者图。
 * 出场位 0~7 是其余八个角色，8 是本局胜者 kill，9 是幸运局终极一击的位置（表的最后一项）。
 * 第一轮 0-1、2-3、4-5、6-7 对战，第二轮两组胜者对战，第三轮决出挑战者，胜者 kill 击败所有人。
 */
public final class NorsatiaGameUtil {

    private static final int ROLE_COUNT = 9;

    /** 角色图，下标为角色 id - 1 */
    private static final int[] ROLE_IMAGES = {
            R.drawable.selector_norsatia_history_sds,
            R.drawable.selector_norsatia_history_xf,
            R.drawable.selector_norsatia_history_gj,
            R.drawable.selector_norsatia_history_yg,
            R.drawable.selector_norsatia_history_wxb,
            R.drawable.selector_norsatia_history_se,
            R.drawable.selector_norsatia_history_dfbb,
            R.drawable.selector_norsatia_history_lhc,
            R.drawable.selector_norsatia_history_dy
    };

    /** 特效 id 即特效第一帧的图片 */
    private static final int EFFECT_HIT = R.drawable.ivp_game_norsatia_effect_hit_1;
    private static final int EFFECT_FINAL = R.drawable.ivp_game_norsatia_effect_final_1;
    private static final int FRAME_DURATION = 150;
    private static final int FRAME_ROUNDS = 3;

    private NorsatiaGameUtil() {
    }

    /** 服务端的格子号即角色 id；0 或超出范围表示没有该胜者 */
    public static int toRoleId(int cell) {
        return cell >= 1 && cell <= ROLE_COUNT ? cell : 0;
    }

    /** 与角色对阵的角色：按 id 顺序的下一个 */
    public static int getPairedRole(int roleId) {
        // The pairing wraps at the end: role 3 pairs with 4, and role 9 pairs with 1.
        return roleId % ROLE_COUNT + 1;
    }

    /** 十个出场位的角色图：其余八个角色、kill、最后一项仍是 kill（终极位） */
    public static int[] getFighterImages(int kill) {
        int[] images = new int[ROLE_COUNT + 1];
        int slot = 0;
        // For kill in 1–9, exactly eight roles pass the check and fill slots 0–7. If kill is
        // outside that range, all nine roles land in slots 0–8, and slot 8 is then overwritten
        // with 0.
        for (int role = 1; role <= ROLE_COUNT; role++) {
            if (role != kill) {
                images[slot++] = ROLE_IMAGES[role - 1];
            }
        }
        images[ROLE_COUNT - 1] = getWinnerImage(kill);
        images[ROLE_COUNT] = getWinnerImage(kill);
        return images;
    }

    /** 第一轮：1、3、5、7 号位落败 */
    public static int[] getRound1Effects(int kill) {
        return effectsAt(1, 3, 5, 7);
    }

    /** 第二轮：2、6 号位落败 */
    public static int[] getRound2Effects(int kill) {
        return effectsAt(2, 6);
    }

    /** 第三轮：4 号位落败 */
    public static int[] getRound3Effects(int kill) {
        return effectsAt(4);
    }

    /** 幸运局终极一击 */
    public static int getFinalEffect(int kill) {
        return EFFECT_FINAL;
    }

    public static int getWinnerImage(int roleId) {
        return roleId >= 1 && roleId <= ROLE_COUNT ? ROLE_IMAGES[roleId - 1] : 0;
    }

    public static FrameAnimator createAnimator(int effect) {
        // Any effect other than EFFECT_FINAL is paired with the hit effect's second frame.
        int second = effect == EFFECT_FINAL
                ? R.drawable.ivp_game_norsatia_effect_final_2
                : R.drawable.ivp_game_norsatia_effect_hit_2;
        int[] frames = new int[FRAME_ROUNDS * 2];
        // Three rounds of two alternating frames give six frames (first, second, first, second,
        // first, second), each lasting FRAME_DURATION.
        for (int i = 0; i < FRAME_ROUNDS; i++) {
            frames[i * 2] = effect;
            frames[i * 2 + 1] = second;
        }
        return new FrameAnimator(frames, FRAME_DURATION);
    }

    private static int[] effectsAt(int... slots) {
        // Slots that are not listed stay 0, so only the listed slots carry an effect.
        int[] effects = new int[ROLE_COUNT + 1];
        for (int slot : slots) {
            effects[slot] = EFFECT_HIT;
        }
        return effects;
    }
}
