package app.gift2;

import com.welvidor.ivp.core.data.Gift;

import java.util.List;

/**
 * Access to the stored gift table, as the IM gift panel and the room gift banner use it.
 */
public class GiftDao {

    /** Gifts of the IM (private chat) category that are displayed. */
    public static List<Gift> queryIMGiftList() {
        return GiftQuery.getCategoryGifts();
    }

    public static void saveGifts(List<Gift> gifts) {
        GiftQuery.saveGifts(gifts);
    }

    /** Description of the stored gift with this gift number, "" when none. */
    public static String queryGiftDesc(int giftSn) {
        return GiftQuery.getGiftDesc(giftSn);
    }
}
