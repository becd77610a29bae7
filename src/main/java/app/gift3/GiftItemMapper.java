/*
 * Converts two source gift models into lists of IMGiftItem for the gift panel. Each call fills a
 * fresh list, and the caller's useConch flag is copied onto every item. An empty input list gives
 * an empty result.
 */
package app.gift3;

import com.welvidor.ivp.core.data.Gift;
import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.rongim.gift.IMGiftItem;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class GiftItemMapper {

    public static final GiftItemMapper INSTANCE = new GiftItemMapper();

    @NotNull
    public ArrayList<IMGiftItem> convertGiftInfos(@NotNull List<? extends GiftInfo> giftList,
            boolean useConch) {
        ArrayList<IMGiftItem> gifts = new ArrayList<>();
        for (GiftInfo gift : giftList) {
            // Every field is copied across in order, and the second-to-last constructor argument
            // is always false here.
            gifts.add(new IMGiftItem(gift.getGiftId(), gift.getGiftPrice(),
                    gift.getGiftLocalType(), gift.getGiftName(), gift.getDisplayType(),
                    gift.getGiftGifType(), gift.getGiftCategoryType(), gift.getVipLevel(),
                    gift.getRichLevel(), gift.getDesc(), gift.getIsNewUserGift(),
                    gift.getDeamonLevel(), gift.getAchieveLevel(), gift.getLoveLevel(),
                    false, useConch));
        }
        return gifts;
    }

    @NotNull
    public ArrayList<IMGiftItem> convertGifts(@NotNull List<? extends Gift> giftList,
            boolean useConch) {
        ArrayList<IMGiftItem> gifts = new ArrayList<>();
        for (Gift gift : giftList) {
            // Only gifts in category 11 are kept; the rest are skipped, so a list with no such
            // gift gives an empty result.
            if (gift.getCategoryId() == 11) {
                // The gift serial string becomes the numeric id; a non-numeric serial throws
                // NumberFormatException and aborts the whole conversion.
                gifts.add(new IMGiftItem(Integer.parseInt(gift.getGiftSn()),
                        gift.getGiftSenderCurrency(), gift.getLotteryType(), gift.getGiftName(),
                        gift.getDisplayType(), gift.getGiftType(), gift.getCategoryId(),
                        gift.getVipLevel(), gift.getRichLevel(), gift.getDesc(),
                        gift.getIsNewUserGift(), gift.getDeamonLevel(), gift.getAchieveLevel(),
                        gift.getLoveLevel(), false, useConch));
            }
        }
        return gifts;
    }

    private GiftItemMapper() {
    }
}
