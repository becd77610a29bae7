/*
 * Wraps a single GiftInfo so it can be handed around as one object.
 */
package app.gift2;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;

public class GiftInfoHolder {

    public GiftInfo giftInfo;


    public GiftInfoHolder(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }


    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

}
