/*
 * Builds and reads pipe-separated gift keys of the form id|name|usn.
 */
package app.gift3;

import com.welvidor.ivp.core.api.model.MessagePrefix;
import com.welvidor.rongim.gift.IMGiftItem;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * 礼物 key 编解码器
 *
 */
public final class GiftKeyCodec {

    public static final GiftKeyCodec INSTANCE = new GiftKeyCodec();

    @NotNull
    public String buildGiftKey(@NotNull IMGiftItem gift, @NotNull String usn) {
        // For example, id 5, name "Rose" and usn "u1" give "5|Rose|u1".
        return gift.getGiftId() + "|" + gift.getName() + "|" + usn;
    }

    public int parseGiftId(@NotNull String message) {
        String giftMsg = StringsKt.removePrefix(message, MessagePrefix.GIFT.getValue());
        // Only the first field is parsed, so pipes in later fields don't matter; a non-numeric
        // first field throws NumberFormatException.
        return Integer.parseInt(StringsKt.split(giftMsg, new String[]{"|"}, false, 0).get(0));
    }

    private GiftKeyCodec() {
    }
}
