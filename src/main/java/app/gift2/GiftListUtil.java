package app.gift2;

import com.welvidor.ivp.core.data.Gift;
import com.welvidor.natives.ivp.common.bean.response.GiftRaw;

import java.util.List;

/**
 * Turns the server's gift list into stored gift rows.
 */
public class GiftListUtil {

    public static List<Gift> rawGiftToLocal(List<GiftRaw> raws) {
        return GiftLoader.convertRawGifts(raws);
    }
}
