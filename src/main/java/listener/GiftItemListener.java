package listener;

import com.welvidor.natives.ivp.common.bean.mainpage.FoundGiftBean;

/**
 * Told when the user takes a gift bag from the found-tab gift list: which gift, its packet id and
 * how it is settled.
 */
public interface GiftItemListener {
    void onReceiveGift(FoundGiftBean gift, int packetId, int settleType);
}
