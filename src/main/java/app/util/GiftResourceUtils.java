/*
 * Maps small indexes to gift star background drawables and turns pipe-separated badge strings into
 * HonorBadgeResponseInfo objects. padWithRandom can fill an index list with random values from 0
 * to 7, the range both drawable lookups map one to one, and parseHonorBadges reads that list by
 * each item's position. splitMessage splits text on '#'.
 */
package app.util;

import com.welvidor.natives.ivp.chatroom.entity.HonorBadgeResponseInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import app.gift2.GiftQuery;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class GiftResourceUtils {

    /**
     * Index 0 to 7 selects gift_star_bg_01 to _08, one above the index. Any other value, negative
     * ones included, falls back to _01.
     */
    public static final int getGiftStarBg(int i) {
        int res;
        switch (i) {
            case 0:
                res = R.drawable.gift_star_bg_01;
                break;
            case 1:
                res = R.drawable.gift_star_bg_02;
                break;
            case 2:
                res = R.drawable.gift_star_bg_03;
                break;
            case 3:
                res = R.drawable.gift_star_bg_04;
                break;
            case 4:
                res = R.drawable.gift_star_bg_05;
                break;
            case 5:
                res = R.drawable.gift_star_bg_06;
                break;
            case 6:
                res = R.drawable.gift_star_bg_07;
                break;
            case 7:
                res = R.drawable.gift_star_bg_08;
                break;
            default:
                res = R.drawable.gift_star_bg_01;
                break;
        }
        return res;
    }


    /**
     * Same mapping as getGiftStarBg over the rec drawables: 3 gives gift_star_bg_rec_04, while 8
     * or -1 gives _rec_01.
     */
    public static final int getGiftStarBgRec(int i) {
        int res;
        switch (i) {
            case 0:
                res = R.drawable.gift_star_bg_rec_01;
                break;
            case 1:
                res = R.drawable.gift_star_bg_rec_02;
                break;
            case 2:
                res = R.drawable.gift_star_bg_rec_03;
                break;
            case 3:
                res = R.drawable.gift_star_bg_rec_04;
                break;
            case 4:
                res = R.drawable.gift_star_bg_rec_05;
                break;
            case 5:
                res = R.drawable.gift_star_bg_rec_06;
                break;
            case 6:
                res = R.drawable.gift_star_bg_rec_07;
                break;
            case 7:
                res = R.drawable.gift_star_bg_rec_08;
                break;
            default:
                res = R.drawable.gift_star_bg_rec_01;
                break;
        }
        return res;
    }

    /**
     * Appends random values from 0 to 7 until the list holds count entries, then returns the same
     * list object, changed in place. A list already at or above count is returned unchanged, as it
     * is when count is zero or less. For example, [2] with count 3 becomes [2, x, y].
     */
    @NotNull
    public static final List<Integer> padWithRandom(final int count, @NotNull ArrayList<Integer> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        for (int i = list.size(); i < count; i++) {
            list.add( Random.Default.nextInt(8));
        }
        return list;
    }

    /**
     * Keeps only the items whose first field equals type, and builds a badge from the badge id,
     * the count and the gift name looked up by that id. indexList needs an entry at the position
     * of every kept item, because it is read by the item's position in items, not by its position
     * in the result.
     */
    @NotNull
    public static final List<HonorBadgeResponseInfo> parseHonorBadges(@NotNull List<String> items, int type, @NotNull List<Integer> indexList) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(indexList, "indexList");
        List<HonorBadgeResponseInfo> needShowItems = new ArrayList<HonorBadgeResponseInfo>();

        int index = 0;
        // index advances for every item, kept or skipped, so it always equals the item's position.
        // For example, items ["2|5|1", "3|7|4"] with type 3 read indexList.get(1).
        for (Iterator<String> iterator = items.iterator(); iterator.hasNext(); index++) {
            //类型|徽章编号|数量
            List<String> match = StringsKt.split(iterator.next(), new String[]{"|"},false, 0);
            if (Integer.parseInt(match.get(0)) == type) {
                int badgeId = Integer.parseInt(match.get(1));
                int badgeNum = Integer.parseInt(match.get(2));
                String badgeName = GiftQuery.getGiftName(badgeId);

                HonorBadgeResponseInfo badgeInfo = new HonorBadgeResponseInfo();
                badgeInfo.setType(9);
                badgeInfo.setBadgeName(badgeName);
                badgeInfo.setGiftSn(badgeId);
                badgeInfo.setNum(badgeNum);
                badgeInfo.setGiftBgIndex(indexList.get(index));
                needShowItems.add(badgeInfo);
            }
        }

        return needShowItems;
    }

    @NotNull
    public static final List<String> splitMessage(@NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Kotlin split with limit 0 splits at every '#' and keeps empty pieces, so "a##b" gives
        // ["a", "", "b"].
        return StringsKt.split(message, new String[]{"#"},false, 0);
    }
}
